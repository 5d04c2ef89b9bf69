/*
 * Typing contracts for injecting the two viewer screens, one method each. The activity component
 * implements them and receives the screen to fill.
 */
package app.viewer

import com.solsaza.zzamtoon_n.view.viewer.WebViewCommentActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface WebViewCommentActivityInjector {
    fun injectWebViewCommentActivity(activity: WebViewCommentActivity)
}

interface WebviewViewerActivityInjector {
    fun injectWebviewViewerActivity(activity: WebviewViewerActivity)
}
