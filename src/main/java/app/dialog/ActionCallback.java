/*
 * Callback for a dialog's cancel, confirm, dismiss, reset and toggle events.
 */
package app.dialog;

public interface ActionCallback {
    void onCancel();

    void onConfirm();

    void onDismiss();

    void onReset();

    void onToggle(boolean checked);
}
