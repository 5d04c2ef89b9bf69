/*
 * Creates the binding object that fills the bound fields of a DynamicTabRow and returns it as the
 * Unbinder that clears them.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicTabRow_ViewBinder implements ViewBinder<DynamicTabRow> {
  @Override
  public Unbinder bind(Finder finder, DynamicTabRow target, Object source) {
    return new DynamicTabRow_ViewBinding<>(target, finder, source);
  }
}
