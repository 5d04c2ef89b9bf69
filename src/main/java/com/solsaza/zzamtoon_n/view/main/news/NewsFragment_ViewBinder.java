/*
 * ViewBinder entry point for NewsFragment; bind returns a NewsFragment_ViewBinding that binds the
 * fragment's views and later unbinds them.
 */
package com.solsaza.zzamtoon_n.view.main.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder implements ViewBinder<NewsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source) {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
