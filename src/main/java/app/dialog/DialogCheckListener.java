/*
 * Forwards check-box changes in a MessageDialogFragment to the ActionCallback returned by
 * getCancelListener, calling onToggle with the new checked state. When no callback is set, the
 * change is ignored.
 */
package app.dialog;

import android.widget.CompoundButton;

public final class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MessageDialogFragment dialog;

    public DialogCheckListener(MessageDialogFragment messageDialogFragment) {
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActionCallback listener = dialog.getCancelListener();
        if (listener != null) {
            listener.onToggle(z);
        }
    }
}
