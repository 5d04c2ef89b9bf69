/*
 * Writes to the owning popup's preferences when a checkbox toggles: checking stores today's date
 * key under event_limit_today, and unchecking stores -1 under the same key.
 */
package app.dialog;

import android.widget.CompoundButton;
import app.di.ViewUtils;
import app.di.AppLogger;
import app.di.AppPreferences;

public final class EventToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PopupDialogFragment owner;

    public EventToggleListener(PopupDialogFragment popupDialogFragment) {
        this.owner = popupDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preferences are fetched from the owner on every change rather than held by this
        // listener.
        AppPreferences appPreferences = this.owner.getConfig();
        if (isChecked) {
            AppLogger.INSTANCE.getClass();
            int today = ViewUtils.INSTANCE.getTodayDateKey();
            appPreferences.getPreferences().edit().putInt("event_limit_today", today).apply();
            return;
        }
        // The early return above keeps the checked path from reaching this overwrite.
        appPreferences.getPreferences().edit().putInt("event_limit_today", -1).apply();
        AppLogger.INSTANCE.getClass();
    }
}
