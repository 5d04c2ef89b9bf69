/*
 * Butter Knife binder that hands a RankingRecyclerViewFragment and its view source to the binding
 * class, which does the view lookups.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingRecyclerViewFragment_ViewBinder implements ViewBinder<RankingRecyclerViewFragment> {
  @Override public Unbinder bind(Finder finder, RankingRecyclerViewFragment target, Object source) {
    return new RankingRecyclerViewFragment_ViewBinding<>(target, finder, source);
  }
}
