/*
 * Gives ButterKnife the binder for the webtoon header holder; bind only builds the matching
 * ViewBinding and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.episode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpisodeAdapter$WebtoonHeaderViewHolder_ViewBinder implements ViewBinder<EpisodeAdapter.WebtoonHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EpisodeAdapter.WebtoonHeaderViewHolder target, Object source) {
    return new EpisodeAdapter$WebtoonHeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
