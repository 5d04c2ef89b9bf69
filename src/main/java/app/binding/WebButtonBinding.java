/*
 * Groups a WebView, an ImageButton named close and their RelativeLayout root, all taken from the
 * constructor without checks.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public final class WebButtonBinding {

    public final ImageButton close;

    public final RelativeLayout root;

    public final WebView webView;

    public WebButtonBinding(
            RelativeLayout root,
            ImageButton close,
            WebView webView
    ) {
        this.root = root;
        this.close = close;
        this.webView = webView;
    }

}
