package app.home;

import app.main.LegacyComponent;

/**
 * Pairs a popup dialog with its launcher; both are fixed at construction.
 */
public final class BannerModalHolder {
    public final app.dialog.PopupDialogFragment config;
    public final LegacyComponent.Launcher launcher;
    public BannerModalHolder(app.dialog.PopupDialogFragment config, LegacyComponent.Launcher launcher) { this.config = config; this.launcher = launcher; }
}
