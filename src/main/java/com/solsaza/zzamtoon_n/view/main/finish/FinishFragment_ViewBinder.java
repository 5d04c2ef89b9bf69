/*
 * Creates a FinishFragment_ViewBinding for the given target and source and returns it as the
 * Unbinder.
 */
package com.solsaza.zzamtoon_n.view.main.finish;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinishFragment_ViewBinder implements ViewBinder<FinishFragment> {
  @Override public Unbinder bind(Finder finder, FinishFragment target, Object source) {
    return new FinishFragment_ViewBinding<>(target, finder, source);
  }
}
