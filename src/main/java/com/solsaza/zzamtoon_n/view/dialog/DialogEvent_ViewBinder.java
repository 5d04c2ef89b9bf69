/*
 * Lets ButterKnife bind a DialogEvent by creating a DialogEvent_ViewBinding, which wires its views
 * and is returned as the Unbinder.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogEvent_ViewBinder implements ViewBinder<DialogEvent> {
  @Override public Unbinder bind(Finder finder, DialogEvent target, Object source) {
    return new DialogEvent_ViewBinding<>(target, finder, source);
  }
}
