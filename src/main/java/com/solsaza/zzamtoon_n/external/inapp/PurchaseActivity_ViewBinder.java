/*
 * Gives Butter Knife a PurchaseActivity binder that builds a PurchaseActivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseActivity_ViewBinder implements ViewBinder<PurchaseActivity> {
  @Override
  public Unbinder bind(Finder finder, PurchaseActivity target, Object source) {
    return new PurchaseActivity_ViewBinding<>(target, finder, source);
  }
}
