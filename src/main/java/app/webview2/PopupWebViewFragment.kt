package app.webview2

/** The popup web page fragment as the fragment component injects it (the injected members of [WebViewFragment2]'s base). */
class PopupWebViewFragment : WebViewFragment2()
