package app.setting;

/**
 * Injection target for the web view fragment's component.
 */
public interface WebViewFragmentInjector {
    void injectWebViewFragment(WebViewFragment fragment);
}
