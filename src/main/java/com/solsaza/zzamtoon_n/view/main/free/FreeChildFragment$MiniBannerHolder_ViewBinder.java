/*
 * Butter Knife binder for MiniBannerHolder: bind creates a MiniBannerHolder_ViewBinding that fills
 * the holder's image field and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$MiniBannerHolder_ViewBinder implements ViewBinder<FreeChildFragment.MiniBannerHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.MiniBannerHolder target, Object source) {
    return new FreeChildFragment$MiniBannerHolder_ViewBinding<>(target, finder, source);
  }
}
