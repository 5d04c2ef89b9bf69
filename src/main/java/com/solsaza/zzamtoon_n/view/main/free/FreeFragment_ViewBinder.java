/*
 * Lets ButterKnife bind FreeFragment by returning a FreeFragment_ViewBinding that wires up the
 * pager, the tab buttons and their click handling.
 */
package com.solsaza.zzamtoon_n.view.main.free;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeFragment_ViewBinder implements ViewBinder<FreeFragment> {
  @Override public Unbinder bind(Finder finder, FreeFragment target, Object source) {
    return new FreeFragment_ViewBinding<>(target, finder, source);
  }
}
