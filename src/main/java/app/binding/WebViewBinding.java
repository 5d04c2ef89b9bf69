/*
 * Groups a WebView, a ProgressBar and their RelativeLayout root, all taken from the constructor
 * without checks.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class WebViewBinding {

    public final ProgressBar progress;

    public final RelativeLayout root;

    public final WebView webView;

    public WebViewBinding(
            RelativeLayout root,
            WebView webView,
            ProgressBar progress
    ) {
        this.root = root;
        this.webView = webView;
        this.progress = progress;
    }

}
