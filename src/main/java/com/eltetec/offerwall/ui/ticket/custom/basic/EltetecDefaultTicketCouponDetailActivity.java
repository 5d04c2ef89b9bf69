/*
 * Default coupon detail screen, the only one in these files that turns on the bottom bar as well
 * as the top bar. From here the flow goes either to authentication through
 * EltetecDefaultTicketAuthActivity or to the shared menu screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponDetailActivity;

public class EltetecDefaultTicketCouponDetailActivity extends EltetecBaseTicketCouponDetailActivity {
    @Override
    public Intent getAuthIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketAuthActivity.class);
    }

    @Override
    public Intent getMenuIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }


    @Override
    public boolean isBottomBarEnabled() {
        return true;
    }

    @Override
    public boolean isTopBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_coupon_detail;
    }
}
