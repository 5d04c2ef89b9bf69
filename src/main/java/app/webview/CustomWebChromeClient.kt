package app.webview

import android.webkit.WebChromeClient

/** WebChromeClient base of the app's web screens; each screen overrides the JS dialogs it shows. */
open class CustomWebChromeClient : WebChromeClient()
