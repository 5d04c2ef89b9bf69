/*
 * Creates the binding object that fills the bound fields of a DynamicTabLayout and returns it as
 * the Unbinder that clears them.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicTabLayout_ViewBinder implements ViewBinder<DynamicTabLayout> {
  @Override
  public Unbinder bind(Finder finder, DynamicTabLayout target, Object source) {
    return new DynamicTabLayout_ViewBinding<>(target, finder, source);
  }
}
