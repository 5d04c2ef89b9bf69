/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 gives an ApiError to
 * ContactFragment.handleResult, and any other kind gives a Boolean to
 * EltetecKtTicketCouponBoxActivity.onLoadingChanged.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity;

public final class ContactResultLoadingObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public ContactResultLoadingObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both casts are unchecked, so the kind must agree with the target's class and with the
        // type the observed LiveData emits.
        switch (kind) {
            case 0:
                ContactFragment.handleResult((ContactFragment) target, (ApiError) obj);
                return;
            default:
                EltetecKtTicketCouponBoxActivity.onLoadingChanged((EltetecKtTicketCouponBoxActivity) target, (Boolean) obj);
                return;
        }
    }
}
