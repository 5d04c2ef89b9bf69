/*
 * Gives ButterKnife the Unbinder for a ComicsViewHolder by building the matching ViewBinding,
 * whose constructor does every view lookup for that holder.
 */
package com.solsaza.zzamtoon_n.view.main.toon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComicsRecyclerViewFragment$ComicsViewHolder_ViewBinder implements ViewBinder<ComicsRecyclerViewFragment.ComicsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ComicsRecyclerViewFragment.ComicsViewHolder target, Object source) {
    return new ComicsRecyclerViewFragment$ComicsViewHolder_ViewBinding<>(target, finder, source);
  }
}
