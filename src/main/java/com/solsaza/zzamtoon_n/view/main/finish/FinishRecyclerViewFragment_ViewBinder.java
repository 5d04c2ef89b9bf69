/*
 * Creates a FinishRecyclerViewFragment_ViewBinding for the given target and view source and
 * returns it as the Unbinder that later clears those bindings.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinishRecyclerViewFragment_ViewBinder implements ViewBinder<FinishRecyclerViewFragment> {
  @Override public Unbinder bind(Finder finder, FinishRecyclerViewFragment target, Object source) {
    return new FinishRecyclerViewFragment_ViewBinding<>(target, finder, source);
  }
}
