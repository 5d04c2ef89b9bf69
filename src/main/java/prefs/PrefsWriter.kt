/*
 * Stores one string with apply(), which writes to disk asynchronously; a null value removes the
 * key.
 */
package prefs

import android.content.SharedPreferences

/** Writes one value into the app's shared preferences. */
object PrefsWriter {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
