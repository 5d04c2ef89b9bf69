/*
 * Lets ButterKnife bind a TwoButtonDialog by creating the TwoButtonDialog_ViewBinding that wires
 * its views.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoButtonDialog_ViewBinder implements ViewBinder<TwoButtonDialog> {
  @Override public Unbinder bind(Finder finder, TwoButtonDialog target, Object source) {
    return new TwoButtonDialog_ViewBinding<>(target, finder, source);
  }
}
