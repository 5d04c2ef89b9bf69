/*
 * Returns a new binding for HomeRankingFragment's bound fields, built from the given target and
 * source.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRankingFragment_ViewBinder implements ViewBinder<HomeRankingFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeRankingFragment target, Object source) {
    return new HomeRankingFragment_ViewBinding<>(target, finder, source);
  }
}
