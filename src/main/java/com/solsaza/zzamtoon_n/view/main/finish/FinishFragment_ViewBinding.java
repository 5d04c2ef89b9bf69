/*
 * Looks up FinishFragment's three bound views in the given source and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.DynamicTabLayout;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;

public class FinishFragment_ViewBinding<T extends FinishFragment> implements Unbinder {
  protected T target;

  public FinishFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or if the view is not of
    // the given type, and the error message names the field.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DynamicTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_completed, "field 'mViewPager'", ViewPager.class);
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFloating = null;

    this.target = null;
  }
}
