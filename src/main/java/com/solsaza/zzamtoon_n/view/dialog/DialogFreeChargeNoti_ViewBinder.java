/*
 * Lets ButterKnife bind a DialogFreeChargeNoti by building a DialogFreeChargeNoti_ViewBinding that
 * wires its four clickable views.
 */
package com.solsaza.zzamtoon_n.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogFreeChargeNoti_ViewBinder implements ViewBinder<DialogFreeChargeNoti> {
  @Override public Unbinder bind(Finder finder, DialogFreeChargeNoti target, Object source) {
    return new DialogFreeChargeNoti_ViewBinding<>(target, finder, source);
  }
}
