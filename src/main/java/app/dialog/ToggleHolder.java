package app.dialog;

/**
 * The event popup's close listener its pages share: after a page's tap has moved on, the popup closes.
 */
public final class ToggleHolder {
    public final PopupDialogFragment owner;

    public ToggleHolder(PopupDialogFragment popupDialogFragment) {
        this.owner = popupDialogFragment;
    }

    public final void move(String move, String refIdx, String trackingUrl) {
        owner.dismissAllowingStateLoss();
    }
}
