/*
 * Gives ButterKnife the binder for the comics header holder; bind only builds the matching
 * ViewBinding, which fills the holder's view fields and is returned as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.episode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeAdapter$ComicsHeaderViewHolder_ViewBinder implements ViewBinder<EpisodeAdapter.ComicsHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EpisodeAdapter.ComicsHeaderViewHolder target, Object source) {
    return new EpisodeAdapter$ComicsHeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
