/*
 * Fills a PaymentHolder's icon and name fields from the row view when constructed, and clears them
 * again in unbind, which may run only once.
 */
package com.solsaza.zzamtoon_n.external.inapp;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class DialogPaymentList$PaymentHolder_ViewBinding<T extends DialogPaymentList.PaymentHolder> implements Unbinder {
  protected T target;

  public DialogPaymentList$PaymentHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIcon = finder.findRequiredViewAsType(source, R.id.icon_thumb, "field 'mIcon'", ImageView.class);
    target.txtName = finder.findRequiredViewAsType(source, R.id.txt_payment_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call stops here and throws, so each
    // binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.txtName = null;

    this.target = null;
  }
}
