/*
 * Lets ButterKnife bind a OneButtonDialog by returning a OneButtonDialog_ViewBinding built over
 * the given source.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneButtonDialog_ViewBinder implements ViewBinder<OneButtonDialog> {
  @Override public Unbinder bind(Finder finder, OneButtonDialog target, Object source) {
    return new OneButtonDialog_ViewBinding<>(target, finder, source);
  }
}
