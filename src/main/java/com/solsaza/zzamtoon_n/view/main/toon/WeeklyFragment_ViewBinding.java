/*
 * Binds WeeklyFragment's tab layout, pager and floating banner views, and loads its four tab
 * string arrays from resources. Views are looked up by id in the source view, and each missing or
 * mistyped view throws. On unbind only the view fields are cleared, and a second unbind throws.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import android.content.res.Resources;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;

public class WeeklyFragment_ViewBinding<T extends WeeklyFragment> implements Unbinder {
  protected T target;

  public WeeklyFragment_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.weekly_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.weekly_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
    // The arrays are read once here; the fragment later picks one label and type pair from them.
    target.mTabs = res.getStringArray(R.array.weekly);
    target.mTabsType = res.getStringArray(R.array.weekly_type);
    target.mTabsExceptTen = res.getStringArray(R.array.weekly_except_ten);
    target.mTabsExceptTenType = res.getStringArray(R.array.weekly_except_ten_type);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The string array fields are left as they are; only view references are released.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFloating = null;

    this.target = null;
  }
}
