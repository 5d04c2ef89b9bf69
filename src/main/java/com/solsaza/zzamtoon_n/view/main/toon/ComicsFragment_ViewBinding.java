/*
 * Fills the fragment's ViewPager and FloatingBanner from the inflated view by id and nulls them on
 * unbind. findRequiredViewAsType throws when an id is missing or the view has another type.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;

public class ComicsFragment_ViewBinding<T extends ComicsFragment> implements Unbinder {
  protected T target;

  public ComicsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.comics_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mFloating = null;

    this.target = null;
  }
}
