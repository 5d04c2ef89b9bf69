/*
 * Holds a toolbar and a web view supplied by the caller; the linear layout argument is not stored.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWebViewBinding {
    public final Toolbar toolbar;
    public final WebView webView;

    public ToolbarWebViewBinding(LinearLayout linearLayout, Toolbar toolbar, WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
