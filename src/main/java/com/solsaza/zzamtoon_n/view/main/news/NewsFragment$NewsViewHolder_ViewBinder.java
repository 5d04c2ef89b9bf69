/*
 * ViewBinder entry point for NewsFragment.NewsViewHolder; bind returns a
 * NewsFragment$NewsViewHolder_ViewBinding, which fills the holder's views as soon as it is
 * constructed.
 */
package com.solsaza.zzamtoon_n.view.main.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment$NewsViewHolder_ViewBinder implements ViewBinder<NewsFragment.NewsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment.NewsViewHolder target, Object source) {
    return new NewsFragment$NewsViewHolder_ViewBinding<>(target, finder, source);
  }
}
