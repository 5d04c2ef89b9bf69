/*
 * Inflates the web view toolbar layout with no parent and keeps its root, toolbar and web view;
 * the root is private and read through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solsaza.zzamtoon_n.R;

public final class WebViewToolbarBinding {
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final WebView webView;

    public WebViewToolbarBinding(LinearLayout linearLayout, Toolbar toolbar, WebView webView) {
        this.root = linearLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** The comment screen's layout: a toolbar (with its title) above the web page. */
    public static WebViewToolbarBinding inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout. The two findViewById calls are unchecked, so a missing
        // ID leaves that field null instead of failing here.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.web_view_toolbar, null, false);
        return new WebViewToolbarBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.webView));
    }
}
