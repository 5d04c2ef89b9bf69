/*
 * Butter Knife binder for BannerHolder: bind hands the finder, holder and source to a new
 * BannerHolder_ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$BannerHolder_ViewBinder implements ViewBinder<FreeChildFragment.BannerHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.BannerHolder target, Object source) {
    return new FreeChildFragment$BannerHolder_ViewBinding<>(target, finder, source);
  }
}
