/*
 * Default menu screen, the shared target of the main, coupon and coupon detail screens. Its first
 * Intent opens help and its second opens history. It is the only screen here that turns the top
 * bar off.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketMenuActivity;

public class EltetecDefaultTicketMenuActivity extends EltetecBaseTicketMenuActivity {

    @Override
    public Intent buildFirstIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHelpActivity.class);
    }

    @Override
    public Intent buildSecondIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }

    @Override
    public boolean isTopBarEnabled() {
        return false;
    }
}
