/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 sends a Boolean to
 * ContactFragment.notifyComplete, and any other kind sends an ApiError to
 * EltetecKtTicketCouponBoxActivity.onRedeemResult.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity;

public final class ContactCompleteRedeemObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public ContactCompleteRedeemObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Target and payload are cast unchecked, so if the kind does not match the target and
        // value types, the first change throws ClassCastException.
        switch (kind) {
            case 0:
                ContactFragment.notifyComplete((ContactFragment) target, (Boolean) obj);
                return;
            default:
                EltetecKtTicketCouponBoxActivity.onRedeemResult((EltetecKtTicketCouponBoxActivity) target, (ApiError) obj);
                return;
        }
    }
}
