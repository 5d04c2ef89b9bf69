/*
 * Produces the view binding for a grid row holder: each bind call builds a binding object that
 * fills the holder's view fields from the given source.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GridHeaderRankingLayoutAdapter$GridHolder_ViewBinder implements ViewBinder<GridHeaderRankingLayoutAdapter.GridHolder> {
  @Override
  public Unbinder bind(Finder finder, GridHeaderRankingLayoutAdapter.GridHolder target, Object source) {
    return new GridHeaderRankingLayoutAdapter$GridHolder_ViewBinding<>(target, finder, source);
  }
}
