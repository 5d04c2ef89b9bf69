/*
 * Carries an SNS email and id, a webview flag and an optional sign-in Intent.
 */
package com.solsaza.zzamtoon_n.network.vo

import android.content.Intent

data class ResOAuth (
    var snsEmail: String? = "",
    var snsId: String? = "",
    var callWebView: Boolean? = false,
    var googleSignInIntent: Intent? = null,
) : ResBase ()
