/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 gives a Boolean to
 * ContactFragment.updateProgress, and any other kind gives a String to
 * EltetecKtTicketCouponBoxActivity.handleCouponCode.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.custom.kt.EltetecKtTicketCouponBoxActivity;

public final class ContactProgressCouponCodeObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public ContactProgressCouponCodeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Target and payload are cast unchecked, so a kind that does not fit the observed data
        // throws ClassCastException when the value changes.
        switch (kind) {
            case 0:
                ContactFragment.updateProgress((ContactFragment) target, (Boolean) obj);
                return;
            default:
                EltetecKtTicketCouponBoxActivity.handleCouponCode((EltetecKtTicketCouponBoxActivity) target, (String) obj);
                return;
        }
    }
}
