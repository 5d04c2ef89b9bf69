/*
 * Click listener for a SameIdDialog. When a SameIdHolder is present, it tells the view model of
 * the holder's JoinAndLoginRenewActivity that the same-id check is now false, then dismisses the
 * dialog.
 */
package app.dialog;

import android.view.View;

import app.account.SameIdHolder;

import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

public final class LoginRenewClickListener implements View.OnClickListener {
    public final SameIdDialog fragment;

    public LoginRenewClickListener(SameIdDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SameIdDialog dialog = this.fragment;
        SameIdHolder holder = dialog.getSameIdHolder();
        // The cast throws ClassCastException if holder.activity is any other activity type.
        if (holder != null) {
            ((JoinAndLoginRenewActivity) holder.activity).getViewModel().onSameIdCheckChanged(false);
        }
        dialog.dismiss();
    }
}
