package app.dialog;

import android.view.View;

/**
 * The cancel button: tells the listener (when one is set) the dialog was dismissed, then always dismisses.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final MessageDialogFragment dialog;

    public DialogConfirmListener(MessageDialogFragment messageDialogFragment) {
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        MessageDialogFragment owner = this.dialog;
        ActionCallback listener = owner.getCancelListener();
        if (listener != null) {
            listener.onDismiss();
        }
        owner.dismiss();
    }
}
