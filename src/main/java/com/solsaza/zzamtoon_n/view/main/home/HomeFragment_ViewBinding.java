/*
 * Connects a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view in source by id, checks its type, stores it in the fragment's
 * field and attaches the notice-tap handler. unbind reverses all of this. The order is fixed:
 * construct while the layout exists, then call unbind at most once.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.view.common.FloatingBanner;
import com.solsaza.zzamtoon_n.view.common.InfiniteBanner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the notice view apart from target.mTxtNoti so unbind can still detach its listener after
   * the fragment's fields are nulled.
   */
  private View txtNotiView;

  /**
   * Each required lookup fails with an exception naming the field if the id is absent from source
   * or the view has another type, so a missing view stops binding part way through.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLayoutRoot = finder.findRequiredViewAsType(source, R.id.layout_home_root, "field 'mLayoutRoot'", LinearLayout.class);
    target.mInfiniteBanner = finder.findRequiredViewAsType(source, R.id.infinite_banner, "field 'mInfiniteBanner'", InfiniteBanner.class);
    target.mRecyclerviewTodays = finder.findRequiredViewAsType(source, R.id.layout_home_todays, "field 'mRecyclerviewTodays'", HomeHorizontalRecyclerView.class);
    target.mHomeRankingLoop = finder.findRequiredViewAsType(source, R.id.layout_home_ranking_loop, "field 'mHomeRankingLoop'", HomeRankingLoopView.class);
    target.mRecyclerviewNews = finder.findRequiredViewAsType(source, R.id.layout_home_news, "field 'mRecyclerviewNews'", HomeHorizontalRecyclerView.class);
    target.mLayoutEvent = finder.findRequiredViewAsType(source, R.id.layout_home_event, "field 'mLayoutEvent'", RelativeLayout.class);
    target.mLayoutExhibition = finder.findRequiredViewAsType(source, R.id.layout_exhibition, "field 'mLayoutExhibition'", LinearLayout.class);
    target.mBannerCenter = finder.findRequiredViewAsType(source, R.id.img_banner_center, "field 'mBannerCenter'", ImageView.class);
    target.mBannerBottom = finder.findRequiredViewAsType(source, R.id.img_banner_bottom, "field 'mBannerBottom'", ImageView.class);
    // The notice view is found once and serves both the field and the click binding. Taps go
    // through a debouncing listener that drops repeats arriving too quickly, then call
    // onClickNoti.
    View view = finder.findRequiredView(source, R.id.txt_noti, "field 'mTxtNoti' and method 'onClickNoti'");
    target.mTxtNoti = finder.castView(view, R.id.txt_noti, "field 'mTxtNoti'", TextView.class);
    txtNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoti();
      }
    });
    target.mFloating = finder.findRequiredViewAsType(source, R.id.layout_floating, "field 'mFloating'", FloatingBanner.class);
    // The four mini banners become one list in id order, so img_mini_banner1 is index 0 and
    // img_mini_banner4 is index 3.
    target.mMiniBanners = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.img_mini_banner1, "field 'mMiniBanners'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.img_mini_banner2, "field 'mMiniBanners'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.img_mini_banner3, "field 'mMiniBanners'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.img_mini_banner4, "field 'mMiniBanners'", ImageView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutRoot = null;
    target.mInfiniteBanner = null;
    target.mRecyclerviewTodays = null;
    target.mHomeRankingLoop = null;
    target.mRecyclerviewNews = null;
    target.mLayoutEvent = null;
    target.mLayoutExhibition = null;
    target.mBannerCenter = null;
    target.mBannerBottom = null;
    target.mTxtNoti = null;
    target.mFloating = null;
    target.mMiniBanners = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    txtNotiView.setOnClickListener(null);
    txtNotiView = null;

    // Clearing target last is what makes any later unbind fail the already-cleared check.
    this.target = null;
  }
}
