package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the ButterKnife binding for GridHolder.
 */
public final class GridLayoutAdapter$GridHolder_ViewBinder implements ViewBinder<GridLayoutAdapter.GridHolder> {
  @Override
  public Unbinder bind(Finder finder, GridLayoutAdapter.GridHolder target, Object source) {
    return new GridLayoutAdapter$GridHolder_ViewBinding<>(target, finder, source);
  }
}
