/*
 * Returns a new binding that fills a RankingItemHolder's view fields from the given source and can
 * later clear them again.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRankingFragment$RankingItemHolder_ViewBinder implements ViewBinder<HomeRankingFragment.RankingItemHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeRankingFragment.RankingItemHolder target, Object source) {
    return new HomeRankingFragment$RankingItemHolder_ViewBinding<>(target, finder, source);
  }
}
