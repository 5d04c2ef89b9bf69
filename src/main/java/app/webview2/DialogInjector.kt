package app.webview2

/** Base of AuthWebViewFragment: the customer-center / coupon web page fragment it adds the auth event to. */
abstract class DialogInjector : app.setting.WebViewFragment()
