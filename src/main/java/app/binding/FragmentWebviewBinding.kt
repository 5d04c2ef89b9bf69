/*
 * Inflates fragment_webview and passes its web view, loading view, login layout and login button
 * to the constructor, in the same order as the constructor's parameters.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import com.solsaza.zzamtoon_n.R

/** View binding of layout fragment_webview: the page, its loading spinner and the sign-in prompt. */
class FragmentWebviewBinding(val root: View, val webView: WebView, val loadingView: View, val loginLayout: View, val loginButton: Button) {
    companion object {
        /**
         * If attach is true the inflater returns parent, so the id lookups then search the
         * parent's whole tree.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentWebviewBinding {
            val root = inflater.inflate(R.layout.fragment_webview, parent, attach)
            return FragmentWebviewBinding(root, root.findViewById(R.id.webView), root.findViewById(R.id.loadingView),
                root.findViewById(R.id.loginLayout), root.findViewById(R.id.loginButton))
        }
    }
}
