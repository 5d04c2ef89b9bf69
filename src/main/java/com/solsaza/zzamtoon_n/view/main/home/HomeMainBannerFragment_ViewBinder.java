/*
 * Creates the binding for a HomeMainBannerFragment's views and banner tap; keep the returned
 * Unbinder to release them later.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMainBannerFragment_ViewBinder implements ViewBinder<HomeMainBannerFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeMainBannerFragment target, Object source) {
    return new HomeMainBannerFragment_ViewBinding<>(target, finder, source);
  }
}
