/*
 * Creates the binding object for a DynamicTab and returns it as the Unbinder that clears that
 * tab's bound fields.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicTab_ViewBinder implements ViewBinder<DynamicTab> {
  @Override
  public Unbinder bind(Finder finder, DynamicTab target, Object source) {
    return new DynamicTab_ViewBinding<>(target, finder, source);
  }
}
