/*
 * Runs webBilling in the activity's WebView with jsArray pasted in as script text, e.g. ["a"]
 * gives webBilling(["a"]); if no view has that id, no call is made.
 */
package com.solsaza.zzamtoon_n.external.inapp

import android.webkit.WebView
import com.solsaza.zzamtoon_n.R

/** Hands the store's product ids to the coin shop page (its JavaScript function webBilling). */
class WebBillingJsAction {
    fun callWebbillingjsJavascript(activity: PurchaseHybridActivity, jsArray: String) {
        activity.findViewById<WebView>(R.id.webView)?.evaluateJavascript("javascript:webBilling($jsArray)", null)
    }
}
