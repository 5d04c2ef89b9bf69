/*
 * Butter Knife binder for HorizontalScrollHolder: bind builds a HorizontalScrollHolder_ViewBinding
 * that fills the holder's row field from source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$HorizontalScrollHolder_ViewBinder implements ViewBinder<FreeChildFragment.HorizontalScrollHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.HorizontalScrollHolder target, Object source) {
    return new FreeChildFragment$HorizontalScrollHolder_ViewBinding<>(target, finder, source);
  }
}
