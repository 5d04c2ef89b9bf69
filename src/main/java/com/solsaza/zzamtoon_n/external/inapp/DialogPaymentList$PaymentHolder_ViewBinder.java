/*
 * Lets Butter Knife bind a PaymentHolder by building a
 * DialogPaymentList$PaymentHolder_ViewBinding, which looks up the row views and serves as the
 * Unbinder.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DialogPaymentList$PaymentHolder_ViewBinder implements ViewBinder<DialogPaymentList.PaymentHolder> {
  @Override
  public Unbinder bind(Finder finder, DialogPaymentList.PaymentHolder target, Object source) {
    return new DialogPaymentList$PaymentHolder_ViewBinding<>(target, finder, source);
  }
}
