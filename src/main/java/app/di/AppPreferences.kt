/*
 * Gives typed access to one private SharedPreferences file, whose name comes from a string
 * resource. It covers login state, push data, popup and viewer settings, and the cached device id.
 * Readers return stored values or fixed defaults. Writers go through the core-ktx edit block,
 * which makes changes visible to later reads at once and writes them to disk asynchronously.
 * SessionController and UrlBuilder read raw keys such as "secret" through the preferences field,
 * so those key strings must stay in step across the classes.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit
import com.solsaza.zzamtoon_n.R

class AppPreferences(val context: Context) {
    /**
     * Android returns the same SharedPreferences object for the same name, so every AppPreferences
     * in the process shares these values.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE)

    val prefs get() = preferences

    val isFreeChargeShown get() =
        preferences.getBoolean(PREF_FREE_CHARGE_SHOW, false)

    /**
     * Returns "login_type_email" until setLoginType stores a value; storing null removes the key,
     * so the default comes back.
     */
    val loginType get() =
        preferences.getString(PREF_LOGIN_TYPE, "login_type_email")

    fun setLoginType(loginType: String?) {
        preferences.edit {
            this.putString(PREF_LOGIN_TYPE, loginType)
        }
    }

    /**
     * Defaults to true, so the setting stays on until something writes false.
     */
    var isNotiEvent: Boolean
        get() = preferences.getBoolean("noti_event", true)
        set(value) = preferences.edit { putBoolean("noti_event", value) }

    fun getPushIdx() = preferences.getString("push_idx", "")

    fun getPushDateTime() = preferences.getString("push_date_time", "")

    val secretKey get() =
        preferences.getString(PREF_SECRET_KEY_FOR_ENCODE, "")

    /**
     * The first read queries Settings.Secure.ANDROID_ID and saves it under "andorid_id", and later
     * reads return the saved string. The save goes through a new UrlBuilder, whose init first
     * rewrites "secret_key_for_encode" in the same file.
     */
    val deviceId: String get() {
        var andoridId = preferences.getString("andorid_id", null)
        if (andoridId == null) {
            val urlBuilder = UrlBuilder(context)
            andoridId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            AppLogger.debug("## makeDeviceId SSAID :: $andoridId")
            urlBuilder.preferences.preferences.edit {
                this.putString("andorid_id", andoridId)
            }
        }
        // The !! throws NullPointerException if Settings.Secure returned null.
        return andoridId!!
    }

    var userIdx: String?
        get() {
            // Defaults to "", which SessionController.isLoggedIn treats as logged out.
            val userIdx = preferences.getString("user_idx", "")
            AppLogger.info("[App Preferences] :: GET userIdx :: $userIdx")
            return userIdx
        }
        set(userIdx) {
            AppLogger.info("[App Preferences] :: SET userIdx :: $userIdx")
            preferences.edit { this.putString("user_idx", userIdx) }
        }

    val display: String? get() =
        if ("google".contains("google", ignoreCase = true)) "N" else preferences.getString("display", "N")

    fun setVerifyAdult(key: String?) {
        preferences.edit {
            this.putString("verify_adult", key)
        }
    }

    /**
     * Defaults to "N" until setVerifyAdult stores a key.
     */
    fun getVerifyAdult() = preferences.getString("verify_adult", "N")

    fun setUserToken(token: String?) = preferences.edit { putString("user_token", token) }

    fun setLoginYn(loginYn: String?) = preferences.edit { putString("login_yn", loginYn) }

    fun saveLastState(state: String?) = preferences.edit { putString("last_state", state) }

    fun setPushIdx(value: String?) {
        preferences.edit { putString("push_idx", value) }
    }

    fun setPushDateTime(value: String?) {
        preferences.edit { putString("push_date_time", value) }
    }

    fun setConsumePopup(consume: Boolean) {
        preferences.edit { putBoolean("consume_popup", consume) }
    }

    fun setViewerAutoContinue(isAuto: Boolean) {
        preferences.edit { putBoolean("viewer_auto_continue", isAuto) }
    }

    fun setCurrentTab(position: Int) {
        preferences.edit { putInt(CURRENT_TAB, position) }
    }

    companion object {
        private const val CURRENT_TAB = "currentTab"
        private const val PREF_FREE_CHARGE_SHOW = "free_charge_show"
        private const val PREF_SECRET_KEY_FOR_ENCODE = "secret_key_for_encode"
        private const val PREF_LOGIN_TYPE = "login_type"
    }
}
