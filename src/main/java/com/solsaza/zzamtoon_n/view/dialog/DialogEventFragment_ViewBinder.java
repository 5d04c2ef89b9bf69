/*
 * Hands ButterKnife a factory for DialogEventFragment: bind builds a DialogEvent_ViewBinding over
 * the given source, and its unbind later releases the views.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogEventFragment_ViewBinder implements ViewBinder<DialogEventFragment> {
  @Override public Unbinder bind(Finder finder, DialogEventFragment target, Object source) {
    return new DialogEventFragment_ViewBinding<>(target, finder, source);
  }
}
