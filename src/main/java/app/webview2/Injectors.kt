/*
 * Injection contracts for the web screens and web dialogs. Each is a single method that a DI
 * component implements to fill the given screen.
 */
package app.webview2

import com.solsaza.zzamtoon_n.view.webview.view.CalledByJSWebviewActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface CalledByJsWebviewActivityInjector {
    fun injectCalledByJsWebviewActivity(activity: CalledByJSWebviewActivity)
}

interface WebViewActivityInjector {
    fun injectWebViewActivity(activity: WebViewActivity)
}

/**
 * A marker with no method, so it only types a component.
 */
interface WebViewDialogInjector

interface AuthWebViewFragmentInjector {
    fun injectAuthWebViewFragment(fragment: AuthWebViewFragment)
}

interface PopupWebViewFragmentInjector {
    fun injectPopupWebViewFragment(fragment: PopupWebViewFragment)
}
