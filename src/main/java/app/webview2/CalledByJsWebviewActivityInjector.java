package app.webview2;

import com.solsaza.zzamtoon_n.view.webview.view.CalledByJSWebviewActivity;

/** Entry point the activity component implements to inject a CalledByJSWebviewActivity. */
public interface CalledByJsWebviewActivityInjector {
    void injectCalledByJsWebviewActivity(CalledByJSWebviewActivity activity);
}
