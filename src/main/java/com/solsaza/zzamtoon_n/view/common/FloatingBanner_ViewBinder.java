/*
 * Creates the binding object that fills a FloatingBanner's fields and click handlers and returns
 * it as the Unbinder that clears them.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FloatingBanner_ViewBinder implements ViewBinder<FloatingBanner> {
  @Override
  public Unbinder bind(Finder finder, FloatingBanner target, Object source) {
    return new FloatingBanner_ViewBinding<>(target, finder, source);
  }
}
