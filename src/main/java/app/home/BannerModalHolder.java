package app.home;

/**
 * Pairs a popup dialog with the main screen that showed it; both are fixed at construction. Closing
 * the popup marks it shown on the main screen and requests the banner there.
 */
public final class BannerModalHolder {
    public final app.dialog.PopupDialogFragment popup;
    public final Callback callback;
    public BannerModalHolder(app.dialog.PopupDialogFragment popup, Callback callback) { this.popup = popup; this.callback = callback; }

    /** A popup page was shown: the main screen reports its exposure URL. */
    public void onExposure(String url) { callback.mainActivity.requestBanner(url); }

    /** The main screen the popup reports back to. */
    public static final class Callback {
        public final app.main.MainActivity mainActivity;
        public Callback(app.main.MainActivity mainActivity) { this.mainActivity = mainActivity; }
    }
}
