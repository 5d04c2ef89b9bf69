/*
 * Butter Knife binder for TabGenreHolder: bind creates a TabGenreHolder_ViewBinding that fills the
 * holder's tab container field and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$TabGenreHolder_ViewBinder implements ViewBinder<FreeChildFragment.TabGenreHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.TabGenreHolder target, Object source) {
    return new FreeChildFragment$TabGenreHolder_ViewBinding<>(target, finder, source);
  }
}
