/*
 * Gives ButterKnife the binder for the comics episode row holder; bind only builds the matching
 * ViewBinding, which fills the holder's view fields and is returned as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.episode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeAdapter$ComicsEpisodeViewHolder_ViewBinder implements ViewBinder<EpisodeAdapter.ComicsEpisodeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EpisodeAdapter.ComicsEpisodeViewHolder target, Object source) {
    return new EpisodeAdapter$ComicsEpisodeViewHolder_ViewBinding<>(target, finder, source);
  }
}
