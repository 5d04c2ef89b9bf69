/*
 * Creates the binding that attaches a HomeHorizontalRecyclerView's header views and more-link tap;
 * the returned Unbinder releases them.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeHorizontalRecyclerView_ViewBinder implements ViewBinder<HomeHorizontalRecyclerView> {
  @Override
  public Unbinder bind(Finder finder, HomeHorizontalRecyclerView target, Object source) {
    return new HomeHorizontalRecyclerView_ViewBinding<>(target, finder, source);
  }
}
