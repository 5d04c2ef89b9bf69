/*
 * Connects a MyLibraryFragment to its layout. The tab strip, the pager and the sign-in prompt are
 * looked up and stored in the fragment. Clicks on the login button go to goToLogin through a
 * debouncing listener. The button view is kept here so unbind can remove its listener. unbind
 * clears all four references and throws if it is called a second time.
 */
package com.solsaza.zzamtoon_n.view.mylib;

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

  private View btnToLoginView;

  public MyLibraryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayoutMyLib = finder.findRequiredViewAsType(source, R.id.layout_mylib_tab, "field 'mTabLayoutMyLib'", TabLayout.class);
    target.mViewpagerMylib = finder.findRequiredViewAsType(source, R.id.viewpager_mylib, "field 'mViewpagerMylib'", ViewPager.class);
    target.mLayoutNoUser = finder.findRequiredViewAsType(source, R.id.layout_no_user, "field 'mLayoutNoUser'", RelativeLayout.class);
    // This button is only a click target, not a fragment field, so its reference is held here
    // rather than on the fragment.
    View view = finder.findRequiredView(source, R.id.btn_to_login, "method 'goToLogin'");
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayoutMyLib = null;
    target.mViewpagerMylib = null;
    target.mLayoutNoUser = null;

    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;

    this.target = null;
  }
}
