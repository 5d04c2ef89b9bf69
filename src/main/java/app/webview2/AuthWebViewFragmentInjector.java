package app.webview2;

/** Entry point the fragment/activity component implements to inject a AuthWebViewFragment. */
public interface AuthWebViewFragmentInjector {
    void injectAuthWebViewFragment(AuthWebViewFragment target);
}
