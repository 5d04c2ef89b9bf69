package app.dialog;

/**
 * Injects the event popup page (PopupImageFragment).
 */
public interface ResultCallback {
    void onResult(PopupImageFragment fragment);
}
