/*
 * Points InfiniteBanner's mViewpager at the viewpager_banner view found in source, and clears it
 * in unbind. The constructor fails when that view is missing or is not a ViewPager. A second
 * unbind throws.
 */
package com.solsaza.zzamtoon_n.view.common;

import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.solsaza.zzamtoon_n.R;

public class InfiniteBanner_ViewBinding<T extends InfiniteBanner> implements Unbinder {
  protected T target;


  public InfiniteBanner_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;

    this.target = null;
  }
}
