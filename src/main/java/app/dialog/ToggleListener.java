/*
 * Forwards a checkbox change on EpisodePurchaseDialog to its action callback's onToggle.
 */
package app.dialog;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EpisodePurchaseDialog owner;

    public ToggleListener(EpisodePurchaseDialog episodePurchaseDialog) {
        this.owner = episodePurchaseDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fetched on every change, so a callback set after construction is still used.
        ActionCallback actionCallback = this.owner.getActionCallback();
        // Without a callback, the change is dropped.
        if (actionCallback != null) {
            actionCallback.onToggle(isChecked);
        }
    }
}
