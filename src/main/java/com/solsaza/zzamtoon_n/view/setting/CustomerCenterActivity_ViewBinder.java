/*
 * Hands ButterKnife a factory for CustomerCenterActivity: each bind call builds a new
 * CustomerCenterActivity_ViewBinding over the source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerCenterActivity_ViewBinder implements ViewBinder<CustomerCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomerCenterActivity target, Object source) {
    return new CustomerCenterActivity_ViewBinding<>(target, finder, source);
  }
}
