/*
 * Creates the binding that fills a FavoriteGridHolder's view fields from a source when ButterKnife
 * binds the holder; the Unbinder it returns later clears them.
 */
package com.solsaza.zzamtoon_n.view.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteRecyclerviewFragment$FavoriteGridHolder_ViewBinder implements ViewBinder<FavoriteRecyclerviewFragment.FavoriteGridHolder> {
  @Override
  public Unbinder bind(Finder finder, FavoriteRecyclerviewFragment.FavoriteGridHolder target,
      Object source) {
    return new FavoriteRecyclerviewFragment$FavoriteGridHolder_ViewBinding<>(target, finder, source);
  }
}
