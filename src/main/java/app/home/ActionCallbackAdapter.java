/*
 * Adapts a HomeFragment.ConfirmListener to ActionCallback: confirm maps to onConfirm, dismiss maps
 * to onCancel2, and cancel, toggle and reset do nothing. A null listener turns every call into a
 * no-op.
 */
package app.home;

import app.dialog.ActionCallback;

public final class ActionCallbackAdapter implements ActionCallback {
    public final HomeFragment.ConfirmListener callback;

    public ActionCallbackAdapter(HomeFragment.ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        if (callback != null) callback.onConfirm();
    }

    @Override
    public void onDismiss() {
        if (callback != null) callback.onCancel2();
    }

    @Override
    public void onCancel() {}

    @Override
    public void onToggle(boolean isChecked) {}

    @Override
    public void onReset() {}
}
