/*
 * Butter Knife binder for GridHolder: bind creates a GridHolder_ViewBinding that fills the
 * holder's fields from source and returns it as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeChildFragment$GridHolder_ViewBinder implements ViewBinder<FreeChildFragment.GridHolder> {

  @Override
  public Unbinder bind(Finder finder, FreeChildFragment.GridHolder target, Object source) {
    return new FreeChildFragment$GridHolder_ViewBinding<>(target, finder, source);
  }
}
