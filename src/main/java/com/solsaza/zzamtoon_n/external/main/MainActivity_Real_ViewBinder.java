/*
 * Gives Butter Knife a MainActivity_Real binder that returns a new MainActivity_Real_ViewBinding,
 * whose constructor does all the view lookups.
 */
package com.solsaza.zzamtoon_n.external.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_Real_ViewBinder implements ViewBinder<MainActivity_Real> {
  @Override
  public Unbinder bind(Finder finder, MainActivity_Real target, Object source) {
    return new MainActivity_Real_ViewBinding<>(target, finder, source);
  }
}
