/*
 * Implements ActionCallback with every method empty, for callers that need a callback but ignore
 * all dialog events.
 */
package app.home;

import app.dialog.ActionCallback;

public final class NoOpCallback implements ActionCallback {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {}

    @Override
    public void onToggle(boolean isChecked) {}

    @Override
    public void onReset() {}
}
