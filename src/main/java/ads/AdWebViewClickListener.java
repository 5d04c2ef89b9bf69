/*
 * Forwards every click on the view it is attached to as the argument to AdWebView.Companion.a.
 */
package ads;

import android.view.View;

import com.tnkfactory.ad.rwd.AdWebView;

public final class AdWebViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AdWebView.Companion.a(view);
    }
}
