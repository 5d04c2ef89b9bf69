/*
 * Binds the fragment's web view and later clears it. The constructor sets mWebview through
 * ButterKnife's Finder, and findRequiredViewAsType throws when the source has no such view. unbind
 * nulls that field and the stored target, so a second unbind throws.
 */
package com.solsaza.zzamtoon_n.view.webview.view;

import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class WebviewEventFragment_ViewBinding<T extends WebviewEventFragment> implements Unbinder {
  protected T target;


  public WebviewEventFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebview = null;

    this.target = null;
  }
}
