// Stand-in for Naver login (com.navercorp.nid:oauth, not served): called members only; authenticate answers
// "user cancel" unless a test sets `profile` first.
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.oauth.NidOAuthBehavior
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.profile.data.NidProfile

object NaverIdLoginSDK {
    /** The profile the next login answers with; null means the user cancelled. */
    var profile: NidProfile? = null
    private var behavior: NidOAuthBehavior = NidOAuthBehavior.DEFAULT

    fun showDevelopersLog(enabled: Boolean) {}
    /**
     * Does nothing here; the library stores these client keys for later logins.
     */
    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {}
    fun logout() {}
    fun setBehavior(behavior: NidOAuthBehavior) { this.behavior = behavior }
    fun authenticate(context: Context, callback: OAuthLoginCallback) {
        if (profile == null) callback.onFailure(0, "user_cancel") else callback.onSuccess()
    }
}
