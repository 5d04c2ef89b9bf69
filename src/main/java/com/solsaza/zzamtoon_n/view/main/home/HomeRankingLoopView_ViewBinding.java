/*
 * Connects a ranking view's pager and four tab labels to its fields, and sends every tab tap to
 * one click handler. The constructor uses the Finder to look up each view by resource id in the
 * source, casts it, and assigns it to the target. It also gives each tab a debouncing click
 * listener. Each tab view is also kept in a field here, so unbind can detach its listener after
 * the target's own fields are cleared. Unbind may run only once.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class HomeRankingLoopView_ViewBinding<T extends HomeRankingLoopView> implements Unbinder {
  protected T target;

  /**
   * Holds the publish tab view so unbind can remove its listener after the target field is nulled.
   */
  private View view2131558748;

  private View view2131558749;

  private View view2131558750;

  private View view2131558751;

  public HomeRankingLoopView_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent from the source; the quoted text
    // names the field in that error.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager_home_ranking, "field 'mViewpager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.ranking_tab_publish, "field 'mTabPublish' and method 'onClickRankingTab'");
    target.mTabPublish = finder.castView(view, R.id.ranking_tab_publish, "field 'mTabPublish'", TextView.class);
    view2131558748 = view;
    // The debouncing listener suppresses rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is cast to TextView and passed on, so the one shared handler must tell
        // the four tabs apart by that argument.
        target.onClickRankingTab(finder.<TextView>castParam(p0, "doClick", 0, "onClickRankingTab", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_tab_finish, "field 'mTabFinish' and method 'onClickRankingTab'");
    target.mTabFinish = finder.castView(view, R.id.ranking_tab_finish, "field 'mTabFinish'", TextView.class);
    view2131558749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRankingTab(finder.<TextView>castParam(p0, "doClick", 0, "onClickRankingTab", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_tab_news, "field 'mTabNews' and method 'onClickRankingTab'");
    target.mTabNews = finder.castView(view, R.id.ranking_tab_news, "field 'mTabNews'", TextView.class);
    view2131558750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRankingTab(finder.<TextView>castParam(p0, "doClick", 0, "onClickRankingTab", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ranking_tab_free, "field 'mTabFree' and method 'onClickRankingTab'");
    target.mTabFree = finder.castView(view, R.id.ranking_tab_free, "field 'mTabFree'", TextView.class);
    view2131558751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRankingTab(finder.<TextView>castParam(p0, "doClick", 0, "onClickRankingTab", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second call fails instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mTabPublish = null;
    target.mTabFinish = null;
    target.mTabNews = null;
    target.mTabFree = null;

    // Listeners are detached through the views stored here, because the target's fields were
    // already nulled above.
    view2131558748.setOnClickListener(null);
    view2131558748 = null;
    view2131558749.setOnClickListener(null);
    view2131558749 = null;
    view2131558750.setOnClickListener(null);
    view2131558750 = null;
    view2131558751.setOnClickListener(null);
    view2131558751 = null;

    this.target = null;
  }
}
