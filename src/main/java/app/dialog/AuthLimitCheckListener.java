/*
 * Check-box listener that records in the owning ImageDialogFragment's preferences, under the key
 * event_limit_today_auth, whether the auth event limit applies to today.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.di.AppLogger;
import app.di.AppPreferences;
import app.di.ViewUtils;

public final class AuthLimitCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageDialogFragment owner;

    public AuthLimitCheckListener(ImageDialogFragment imageDialogFragment) {
        this.owner = imageDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppLogger.log("## checkLimitTodayForAuthEvent :: checked :: " + z, null);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppPreferences preferences = owner.getDataSource();
        // Checked stores today's date; unchecked clears it with -1.
        int value = z ? ViewUtils.INSTANCE.getTodayDate() : -1;
        preferences.getPreferences().edit().putInt("event_limit_today_auth", value).apply();
    }
}
