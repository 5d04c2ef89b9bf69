/*
 * Hands back a new HomeRankingLoopView_ViewBinding for the given view and source as the Unbinder
 * for that binding.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRankingLoopView_ViewBinder implements ViewBinder<HomeRankingLoopView> {
  @Override
  public Unbinder bind(Finder finder, HomeRankingLoopView target, Object source) {
    return new HomeRankingLoopView_ViewBinding<>(target, finder, source);
  }
}
