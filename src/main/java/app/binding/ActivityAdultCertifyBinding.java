/*
 * Plain holder of three final views set only through the public constructor; it has no inflate or
 * bind factory, so callers supply views they have already found.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/** View binding of layout activity_adult_certify: the toolbar over the certification page. */
public final class ActivityAdultCertifyBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final WebView webView;

    public ActivityAdultCertifyBinding(LinearLayout root, Toolbar toolbar, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
