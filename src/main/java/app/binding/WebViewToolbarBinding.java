package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class WebViewToolbarBinding {
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * The layout argument is not kept; only the toolbar and web view are stored.
     */
    public WebViewToolbarBinding(LinearLayout linearLayout, Toolbar toolbar, WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
