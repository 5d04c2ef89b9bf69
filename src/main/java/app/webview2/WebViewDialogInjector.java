package app.webview2;

/** Entry point of the web dialog fragments; the fragment component lists it and adds no member. */
public interface WebViewDialogInjector {
}
