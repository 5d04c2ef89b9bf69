/*
 * Inflates activity_sns_login_webview and caches its toolbar and web view. Both are looked up once
 * in the private constructor after the root is cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solsaza.zzamtoon_n.R;

/** View binding of layout activity_sns_login_webview: the toolbar over the SNS login page. */
public final class SnsLoginWebviewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final WebView webView;

    private SnsLoginWebviewBinding(View root) {
        this.root = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        // The id is webview in lower case, while the field is named webView.
        webView = root.findViewById(R.id.webview);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SnsLoginWebviewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached until the caller sets it as the
        // content view.
        return new SnsLoginWebviewBinding(inflater.inflate(R.layout.activity_sns_login_webview, null, false));
    }
}
