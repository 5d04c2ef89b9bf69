/*
 * A mutable slot that stays null until assigned, so readers must check it.
 */
package app.flow

import android.webkit.WebView

/** The web view a chrome client serves, set after both are built. */
class WebViewHolder {
    var webView: WebView? = null
}
