/*
 * Wires a NavItem's views from the source. The constructor looks up the root, icon, text and
 * new-badge views by id, stores them in the target's fields, and hooks a debounced click on the
 * root to onClickNavItem. unbind reverses this and may run only once.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class NavItem_ViewBinding<T extends NavItem> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View rootView;

  public NavItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method that need the view in that error.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'mRoot' and method 'onClickNavItem'");
    target.mRoot = finder.castView(view, R.id.layout_root, "field 'mRoot'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavItem(p0);
      }
    });
    target.mNavIcon = finder.findRequiredViewAsType(source, R.id.nav_icon, "field 'mNavIcon'", ImageView.class);
    target.mNavTxt = finder.findRequiredViewAsType(source, R.id.nav_txt, "field 'mNavTxt'", TextView.class);
    target.mNavNew = finder.findRequiredViewAsType(source, R.id.nav_new, "field 'mNavNew'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mNavIcon = null;
    target.mNavTxt = null;
    target.mNavNew = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
