/*
 * Holds the signed-in user and the common menu in memory, and copies selected fields into
 * AppPreferences. setUserInfo and updateUser accept only users with a non-empty user_idx, saving
 * that index and a consume-popup flag. setCommonMenu and updateMenu store the menu and turn its
 * three native-login flags into booleans. Login state comes from the stored preferences, not from
 * the in-memory user.
 */
package app.di

import android.text.TextUtils
import androidx.core.content.edit
import com.solsaza.zzamtoon_n.network.vo.Menu
import com.solsaza.zzamtoon_n.network.vo.User

class SessionController(val context: SolsazaApplication) {
    val preferences: AppPreferences

    init {
        this.preferences = AppPreferences(context)
    }

    /**
     * This is held only in memory and is lost when the process ends, while isLoggedIn still reads
     * the preferences.
     */
    var user: User? = null

    var menu: Menu? = null

    val isLoggedIn: Boolean
        get() {
            // Both user_idx and "secret" must be non-empty, and TextUtils.isEmpty counts null as
            // empty.
            return !TextUtils.isEmpty(preferences.userIdx)
                    && !TextUtils.isEmpty(preferences.preferences.getString("secret", ""))
        }

    /** "Y" or "N", as the server's flags are written. */
    val isLogin: String get() = if (isLoggedIn) "Y" else "N"

    fun updateMenu(menu: Menu?) = setCommonMenu(menu)

    /** Whether the account screen offers the password change ("Y"/"N" from the home menu). */
    fun setChangePasswordActivity(changePassword: String?) = preferences.preferences.edit { putString("change_password", changePassword) }

    fun updateUser(user: User?) = setUserInfo(user)

    fun setCommonMenu(commonMenuInfo: Menu?) {
        if (commonMenuInfo != null) {
            menu = commonMenuInfo

            val googleNativeYN = commonMenuInfo.google_native_login
            val naverNativeYN = menu?.naver_native_login
            val fbNativeYN = menu?.facebook_native_login

            AppLogger.verbose("SolsazaController :: setCommonMenu :: googleNativeYN :: $googleNativeYN | naverNativeYN :: $naverNativeYN | fbNativeYN :: $fbNativeYN")

            // Any value other than exactly "N" stores true, so "Y", "" and null all enable the
            // native login.
            preferences.preferences.edit { this.putBoolean("login_google_native", googleNativeYN != "N") }
            preferences.preferences.edit { this.putBoolean("login_naver_native", naverNativeYN != "N") }
            preferences.preferences.edit { this.putBoolean("login_facebook_native", fbNativeYN != "N") }
        }
    }

    fun setUserInfo(user: User?) {
        AppLogger.debug("## setUserInfo :: user :: $user | userIdx :: ${user?.user_idx}")
        // A null user, or one without an index, leaves the previous user and the saved index
        // untouched.
        if (user != null) {
            val userIdx = user.user_idx
            if (userIdx != null && userIdx.isNotEmpty()) {// 로그인된 정상 사용자
                this.user = user

                preferences.userIdx = user.user_idx
                val popupHiddenYn = user.popup_hidden_yn
                // This is true when popup_hidden_yn is null, empty or "N" in any case: "n" gives
                // true, and "Y" gives false.
                preferences.setConsumePopup(TextUtils.isEmpty(popupHiddenYn) || popupHiddenYn.equals("N", ignoreCase = true))
            }
        }
    }
}
