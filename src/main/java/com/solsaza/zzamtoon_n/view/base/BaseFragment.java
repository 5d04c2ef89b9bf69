/*
 * Gives subclasses a one-button message dialog whose outcome reaches an IListenerDialog, plus one
 * reusable, non-cancellable progress dialog toggled by showProgress and hideProgress.
 */
package com.solsaza.zzamtoon_n.view.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.solsaza.zzamtoon_n.R;

/**
 * Base of the legacy fragments: a message dialog answering through IListenerDialog, and a progress indicator.
 */
public class BaseFragment extends Fragment {

    public interface IListenerDialog {
        void onClickedOk();

        void onClickedCancel();
    }

    private ProgressDialog mProgress;

    /** Type 2 is the plain message dialog with one OK button; closing it any other way counts as cancel. */
    public void showDialog(int type, String message, final IListenerDialog listener) {
        // Nothing is shown, and the listener gets no call, when the fragment is detached or its
        // activity is finishing, since a dialog needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) return;
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.legacy_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onClickedOk();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A click on OK dismisses rather than cancels and so never reaches here,
                        // which means each showing calls the listener at most once.
                        if (listener != null) listener.onClickedCancel();
                    }
                })
                .show();
    }

    /** Reloads the page; the tab pages that load from the server override it. */
    public void refresh() {
    }

    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // The dialog is made once and reused, so repeated showProgress calls show the same one
        // instead of stacking; the user cannot cancel it, so hideProgress must follow.
        if (mProgress == null) {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setCancelable(false);
        }
        mProgress.show();
    }

    public void hideProgress() {
        // Does nothing if the dialog was never made or is already hidden, so extra calls change
        // nothing.
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
    }
}
