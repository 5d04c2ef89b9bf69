/*
 * Gives ButterKnife the binder for the webtoon episode row holder; bind only builds the matching
 * ViewBinding and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.episode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeAdapter$EpisodeViewHolder_ViewBinder implements ViewBinder<EpisodeAdapter.EpisodeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EpisodeAdapter.EpisodeViewHolder target, Object source) {
    return new EpisodeAdapter$EpisodeViewHolder_ViewBinding<>(target, finder, source);
  }
}
