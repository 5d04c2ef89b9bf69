/*
 * Inflates the toolbar text web view layout with no parent, checks in order for the toolbar, the
 * title text and the web view, throws a NullPointerException naming the first one missing, and
 * uses the root linear layout as both root and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solsaza.zzamtoon_n.R;

import views.ViewFinder;

public final class ToolbarTextWebViewBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final WebView webView;

    public ToolbarTextWebViewBinding(LinearLayout linearLayout, LinearLayout container, Toolbar toolbar, TextView titleText, WebView webView) {
        this.root = linearLayout;
        this.contentLayout = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
    }

    public static ToolbarTextWebViewBinding inflate(LayoutInflater layoutInflater) {
        View viewInflate = layoutInflater.inflate(R.layout.toolbar_text_web_view, null, false);
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException before any missing child is reported.
        LinearLayout linearLayout = (LinearLayout) viewInflate;
        // missingId follows the lookup under way. For example, if the toolbar and title are
        // present but wv_content is not, the message names wv_content.
        int missingId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, viewInflate);
        if (toolbar != null) {
            missingId = R.id.txt_title;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.txt_title, viewInflate);
            if (textView != null) {
                missingId = R.id.wv_content;
                WebView webView = (WebView) ViewFinder.findChildViewById(R.id.wv_content, viewInflate);
                if (webView != null) {
                    // The same object is passed for both root and contentLayout.
                    return new ToolbarTextWebViewBinding(linearLayout, linearLayout, toolbar, textView, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
