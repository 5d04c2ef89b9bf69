/*
 * Produces the view binding for the ranking header holder by building a binding object from the
 * finder, the holder and the source on every bind call.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GridHeaderRankingLayoutAdapter$HeaderHolder_ViewBinder implements ViewBinder<GridHeaderRankingLayoutAdapter.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, GridHeaderRankingLayoutAdapter.HeaderHolder target, Object source) {
    return new GridHeaderRankingLayoutAdapter$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
