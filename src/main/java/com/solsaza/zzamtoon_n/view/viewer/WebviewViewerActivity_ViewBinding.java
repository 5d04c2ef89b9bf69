/*
 * Binds the views of a WebviewViewerActivity layout to that activity's fields and wires its
 * buttons to its handlers. The constructor looks up each required view in source, casts it and
 * stores it on target. For each clickable view it also keeps the view in a field, so that unbind
 * can later detach the listener. unbind reverses every step and clears target, so it may run only
 * once per binding.
 */
package com.solsaza.zzamtoon_n.view.viewer;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class WebviewViewerActivity_ViewBinding<T extends WebviewViewerActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View view2131558604;

  private View view2131558605;

  private View view2131558606;

  public WebviewViewerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id. A
    // missing view is therefore caught at bind time instead of surfacing later as a null.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutController = finder.findRequiredViewAsType(source, R.id.layout_controller, "field 'mLayoutController'", RelativeLayout.class);
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = finder.findRequiredView(source, R.id.btn_prev, "field 'mBtnPrev' and method 'onMovePage'");
    target.mBtnPrev = finder.castView(view, R.id.btn_prev, "field 'mBtnPrev'", Button.class);
    view2131558604 = view;
    // DebouncingOnClickListener ignores further taps until its posted reset runs on the main
    // looper, so a quick double tap moves only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Previous and next both call onMovePage with the clicked view, so the target must tell
        // the direction from that view.
        target.onMovePage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onMovePage'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131558605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMovePage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home, "method 'onClickHome'");
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind stops here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLayoutController = null;
    target.mWebview = null;
    target.mBtnPrev = null;
    target.mBtnNext = null;

    view2131558604.setOnClickListener(null);
    view2131558604 = null;
    view2131558605.setOnClickListener(null);
    view2131558605 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;

    this.target = null;
  }
}
