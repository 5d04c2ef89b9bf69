/*
 * Cancel listener for a MessageDialogFragment that notifies the fragment's ActionCallback, if one
 * is set, through onCancel and then dismisses the dialog interface.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final MessageDialogFragment dialog;

    public DialogCancelListener2(MessageDialogFragment messageDialogFragment) {
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ActionCallback listener = dialog.getCancelListener();
        if (listener != null) {
            listener.onCancel();
        }
        // Dismissal happens even when no callback is set.
        dialogInterface.dismiss();
    }
}
