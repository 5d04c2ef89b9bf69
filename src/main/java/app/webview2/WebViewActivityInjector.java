package app.webview2;

/** Entry point the fragment/activity component implements to inject a WebViewActivity. */
public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity target);
}
