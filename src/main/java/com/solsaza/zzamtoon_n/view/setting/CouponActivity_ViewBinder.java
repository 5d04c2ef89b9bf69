/*
 * Hands ButterKnife a factory for CouponActivity: each bind call builds a new
 * CouponActivity_ViewBinding over the source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponActivity_ViewBinder implements ViewBinder<CouponActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponActivity target, Object source) {
    return new CouponActivity_ViewBinding<>(target, finder, source);
  }
}
