/*
 * Connects a ContactFragment to its layout. The WebView and the sign-in prompt are looked up and
 * stored in the fragment. Clicks on the login button go to gotoLogin through a debouncing
 * listener. unbind detaches that listener, clears all three references, and throws if it is run a
 * second time.
 */
package com.solsaza.zzamtoon_n.view.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  private View btnToLoginView;

  public ContactFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLayoutNoUser = finder.findRequiredViewAsType(source, R.id.layout_no_user, "field 'mLayoutNoUser'", RelativeLayout.class);
    // The lookup is required, so binding fails with an exception if the layout has no button with
    // this id.
    View view = finder.findRequiredView(source, R.id.btn_to_login, "method 'gotoLogin'");
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebview = null;
    target.mLayoutNoUser = null;

    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;

    this.target = null;
  }
}
