/*
 * Lets ButterKnife bind an InfiniteBanner by creating an InfiniteBanner_ViewBinding for the given
 * target, finder and source, whose Unbinder later releases those bindings.
 */
package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfiniteBanner_ViewBinder implements ViewBinder<InfiniteBanner> {
  @Override public Unbinder bind(Finder finder, InfiniteBanner target, Object source) {
    return new InfiniteBanner_ViewBinding<>(target, finder, source);
  }
}
