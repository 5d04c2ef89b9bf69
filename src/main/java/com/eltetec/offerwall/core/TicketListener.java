/*
 * Callbacks for a ticket list: shown, coupon clicked or deleted, plus a factory for its view.
 */
package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

public interface TicketListener {
    void onShown();
    void onTicketClicked(TicketCoupon coupon);
    void onTicketDeleted(TicketCoupon coupon);
    View createView(ViewGroup parent);
}
