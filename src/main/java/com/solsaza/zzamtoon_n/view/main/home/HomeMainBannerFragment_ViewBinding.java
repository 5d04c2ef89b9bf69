/*
 * Binds a HomeMainBannerFragment's root layout, image and three text views from source by id, and
 * makes taps on the root call onClickMainBanner. unbind clears the fields, removes the tap handler
 * and throws if run twice.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class HomeMainBannerFragment_ViewBinding<T extends HomeMainBannerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment field so the listener can still be removed after
   * mLayoutMainBannerRoot is nulled.
   */
  private View layoutMainBannerRootView;

  public HomeMainBannerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The root is both a field and the tap target, so it is found only once. Taps pass through a
    // debouncing listener that ignores rapid repeats.
    View view = finder.findRequiredView(source, R.id.layout_main_banner_root, "field 'mLayoutMainBannerRoot' and method 'onClickMainBanner'");
    target.mLayoutMainBannerRoot = finder.castView(view, R.id.layout_main_banner_root, "field 'mLayoutMainBannerRoot'", RelativeLayout.class);
    layoutMainBannerRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainBanner();
      }
    });
    target.mMainBannerImage = finder.findRequiredViewAsType(source, R.id.image_main_banner, "field 'mMainBannerImage'", ImageView.class);
    target.mMainBannertitle = finder.findRequiredViewAsType(source, R.id.txt_main_banner_title, "field 'mMainBannertitle'", TextView.class);
    target.mMainBannerGenre = finder.findRequiredViewAsType(source, R.id.txt_main_banner_genre, "field 'mMainBannerGenre'", TextView.class);
    target.mMainBannerDesc = finder.findRequiredViewAsType(source, R.id.txt_main_banner_desc, "field 'mMainBannerDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutMainBannerRoot = null;
    target.mMainBannerImage = null;
    target.mMainBannertitle = null;
    target.mMainBannerGenre = null;
    target.mMainBannerDesc = null;

    // Dropping the listener releases the anonymous class's hold on target, so the root view no
    // longer keeps the fragment reachable.
    layoutMainBannerRootView.setOnClickListener(null);
    layoutMainBannerRootView = null;

    this.target = null;
  }
}
