/*
 * Gives ButterKnife the Unbinder for a ComicsRecyclerViewFragment by building its matching
 * ViewBinding from the finder and source.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComicsRecyclerViewFragment_ViewBinder implements ViewBinder<ComicsRecyclerViewFragment> {
  @Override
  public Unbinder bind(Finder finder, ComicsRecyclerViewFragment target, Object source) {
    return new ComicsRecyclerViewFragment_ViewBinding<>(target, finder, source);
  }
}
