/*
 * Lets ButterKnife bind a DialogNoCoinAlert by creating a DialogNoCoinAlert_ViewBinding over the
 * source it is given.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogNoCoinAlert_ViewBinder implements ViewBinder<DialogNoCoinAlert> {
  @Override public Unbinder bind(Finder finder, DialogNoCoinAlert target, Object source) {
    return new DialogNoCoinAlert_ViewBinding<>(target, finder, source);
  }
}
