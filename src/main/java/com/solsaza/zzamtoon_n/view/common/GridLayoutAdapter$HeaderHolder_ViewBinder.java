package com.solsaza.zzamtoon_n.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the ButterKnife binding for HeaderHolder.
 */
public final class GridLayoutAdapter$HeaderHolder_ViewBinder implements ViewBinder<GridLayoutAdapter.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, GridLayoutAdapter.HeaderHolder target, Object source) {
    return new GridLayoutAdapter$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
