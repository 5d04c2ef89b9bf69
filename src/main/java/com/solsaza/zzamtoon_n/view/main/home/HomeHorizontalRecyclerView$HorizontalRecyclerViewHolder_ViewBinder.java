/*
 * Creates the binding for a row holder of the horizontal list; the returned Unbinder keeps the
 * holder and clears its four view fields when unbind is called.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeHorizontalRecyclerView$HorizontalRecyclerViewHolder_ViewBinder implements ViewBinder<HomeHorizontalRecyclerView.HorizontalRecyclerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeHorizontalRecyclerView.HorizontalRecyclerViewHolder target, Object source) {
    return new HomeHorizontalRecyclerView$HorizontalRecyclerViewHolder_ViewBinding<>(target, finder, source);
  }
}
