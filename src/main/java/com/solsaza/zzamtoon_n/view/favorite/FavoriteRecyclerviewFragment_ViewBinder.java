/*
 * Lets ButterKnife bind a FavoriteRecyclerviewFragment by building a
 * FavoriteRecyclerviewFragment_ViewBinding from the target, finder and source and returning it as
 * the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteRecyclerviewFragment_ViewBinder implements ViewBinder<FavoriteRecyclerviewFragment> {
  @Override
  public Unbinder bind(Finder finder, FavoriteRecyclerviewFragment target, Object source) {
    return new FavoriteRecyclerviewFragment_ViewBinding<>(target, finder, source);
  }
}
