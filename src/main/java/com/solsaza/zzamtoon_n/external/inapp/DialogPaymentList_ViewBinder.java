/*
 * Lets Butter Knife bind a DialogPaymentList; each bind call returns a new
 * DialogPaymentList_ViewBinding, which does the lookups and is the Unbinder.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogPaymentList_ViewBinder implements ViewBinder<DialogPaymentList> {
  @Override
  public Unbinder bind(Finder finder, DialogPaymentList target, Object source) {
    return new DialogPaymentList_ViewBinding<>(target, finder, source);
  }
}
