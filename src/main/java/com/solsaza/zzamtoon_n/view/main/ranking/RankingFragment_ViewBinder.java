/*
 * Produces the fragment's view binding by creating a binding object that fills its tab layout,
 * pager and banner fields.
 */
package com.solsaza.zzamtoon_n.view.main.ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingFragment_ViewBinder implements ViewBinder<RankingFragment> {
  @Override
  public Unbinder bind(Finder finder, RankingFragment target, Object source) {
    return new RankingFragment_ViewBinding<>(target, finder, source);
  }
}
