package app.home;

/**
 * Pairs a popup dialog with its launcher; both are fixed at construction.
 */
public final class BannerModalHolder {
    public final app.dialog.PopupDialogFragment config;
    public final Object launcher;
    public BannerModalHolder(app.dialog.PopupDialogFragment config, Object launcher) { this.config = config; this.launcher = launcher; }
}
