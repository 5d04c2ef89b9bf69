/*
 * Stateless helpers that build request URLs from the server's init config and gather the device
 * values sent with them. The rest set a preference flag and tint the system bars. Nothing is kept
 * between calls: the state lives in the platform services and preferences they reach.
 */
package app.util

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Base64
import android.view.Window
import app.wall.data.WallConfig
import galtavio.GaltaVioCore

/** Builds the GaltaVio request URLs and the device values they carry. */
object UrlSigner {
    /** The server address of the init answer plus [path], for the user the SDK was started for (ud). */
    @JvmStatic
    fun buildUrl(config: WallConfig, path: String): String =
        Uri.parse("${config.scheme}://${config.host}:${config.port}/$path").buildUpon()
            .appendQueryParameter("ud", GaltaVioCore.userData).build().toString()

    /** The first Google account on the device, or "" when there is none or it may not be read. */
    @JvmStatic
    fun accountKey(activity: Activity): String = try {
        // An empty account list returns "" the same way the SecurityException path does when
        // accounts may not be read.
        AccountManager.get(activity).getAccountsByType("com.google").firstOrNull()?.name ?: ""
    } catch (e: SecurityException) {
        ""
    }

    /** "wifi", "mobile" or "" for the active network. */
    @JvmStatic
    fun networkInfo(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, returns an empty string.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return ""
        return when {
            // Wi-Fi is checked first, so a network that reports both transports counts as "wifi".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> ""
        }
    }

    /**
     * Encodes the string's bytes in the default charset as one-line Base64. For example, "ab"
     * becomes "YWI=".
     */
    @JvmStatic
    fun encodeWf(info: String): String = Base64.encodeToString(info.toByteArray(), Base64.NO_WRAP)

    /** Whether installs are checked by URL scheme (the install-check list); kept in the SDK's preferences. */
    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) =
        context.getSharedPreferences("galtavio", Context.MODE_PRIVATE).edit().putBoolean("install_check", enabled).apply()

    /** The bars in a page's colour ("#rrggbb"). */
    @JvmStatic
    fun applyToWindow(window: Window, color: String) = setSystemBarColor(window, android.graphics.Color.parseColor(color))

    /**
     * Takes a packed ARGB int. applyToWindow first converts "#rrggbb" with Color.parseColor, which
     * throws on a malformed string.
     */
    @JvmStatic
    fun setSystemBarColor(window: Window, color: Int) {
        // The status bar and the navigation bar always get the same colour.
        window.statusBarColor = color
        window.navigationBarColor = color
    }
}
