/*
 * Attaches the ranking fragment's tab layout, pager and floating banner by id from the source, and
 * releases them again. Every lookup is required and checks the view's type. unbind nulls the three
 * fields and forgets the fragment, and a second unbind throws because target is already null.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.DynamicTabLayout;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;

public class RankingFragment_ViewBinding<T extends RankingFragment> implements Unbinder {
  protected T target;

  public RankingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DynamicTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager_ranking, "field 'mViewPager'", ViewPager.class);
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFloating = null;

    this.target = null;
  }
}
