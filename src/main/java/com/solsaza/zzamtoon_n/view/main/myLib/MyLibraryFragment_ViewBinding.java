/*
 * Binds MyLibraryFragment's tab layout, pager and no-user layout through a ButterKnife Finder and
 * sends login button clicks to goToLogin. unbind clears those three fields and the click listener,
 * then nulls target, so a second unbind throws IllegalStateException.
 */
package com.solsaza.zzamtoon_n.view.main.mylib;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class MyLibraryFragment_ViewBinding<T extends MyLibraryFragment> implements Unbinder {
  protected T target;

  private View view2131558704;

  @UiThread
  public MyLibraryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTabLayoutMyLib = finder.findRequiredViewAsType(source, R.id.layout_mylib_tab, "field 'mTabLayoutMyLib'", TabLayout.class);
    target.mViewpagerMylib = finder.findRequiredViewAsType(source, R.id.viewpager_mylib, "field 'mViewpagerMylib'", ViewPager.class);
    target.mLayoutNoUser = finder.findRequiredViewAsType(source, R.id.layout_no_user, "field 'mLayoutNoUser'", RelativeLayout.class);
    // The login button has no field on the target; it is looked up only to attach the click
    // handler. It is kept in view2131558704 so unbind can detach that handler.
    view = finder.findRequiredView(source, R.id.btn_to_login, "method 'goToLogin'");
    view2131558704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayoutMyLib = null;
    target.mViewpagerMylib = null;
    target.mLayoutNoUser = null;

    // The listener is detached first so the button no longer holds it, since the listener captures
    // the target fragment.
    view2131558704.setOnClickListener(null);
    view2131558704 = null;

    this.target = null;
  }
}
