// What the Android build generates for the app; the version is the one the app sends as app_ver (UrlBuilder).
package com.solsaza.zzamtoon_n;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "3.0.0";
}
