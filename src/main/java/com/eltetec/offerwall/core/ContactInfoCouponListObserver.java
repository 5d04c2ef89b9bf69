/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 gives an OfferGroup2 to
 * ContactFragment.applyContactInfo, and any other kind gives a List to
 * EltetecKtTicketCouponBoxActivity.onCouponsLoaded.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity;

import java.util.List;

public final class ContactInfoCouponListObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public ContactInfoCouponListObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Nothing checks the casts, so the kind passed to the constructor must match both the
        // target object and the observed value type.
        switch (kind) {
            case 0:
                ContactFragment.applyContactInfo((ContactFragment) target, (OfferGroup2) obj);
                return;
            default:
                EltetecKtTicketCouponBoxActivity.onCouponsLoaded((EltetecKtTicketCouponBoxActivity) target, (List) obj);
                return;
        }
    }
}
