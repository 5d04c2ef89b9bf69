package app.dialog;

import android.view.View;

/**
 * Confirms to the listener when one is set, then always dismisses.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final MessageDialogFragment dialog;

    public DialogConfirmListener(MessageDialogFragment messageDialogFragment) {
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        MessageDialogFragment owner = this.dialog;
        MessageDialogListener listener = owner.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        owner.dismiss();
    }
}
