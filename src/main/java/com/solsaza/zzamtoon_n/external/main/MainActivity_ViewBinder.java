/*
 * Gives Butter Knife a MainActivity binder; each bind call returns a fresh
 * MainActivity_ViewBinding that serves as the Unbinder.
 */
package com.solsaza.zzamtoon_n.external.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
