package app.dialog;

/**
 * Holds only a reference to its PopupDialogFragment owner.
 */
public final class ToggleHolder {
    public final PopupDialogFragment owner;

    public ToggleHolder(PopupDialogFragment popupDialogFragment) {
        this.owner = popupDialogFragment;
    }
}
