/*
 * Default auth result screen, shown in the eltetec_activity_ticket_auth_result layout with a top
 * bar. Its main Intent returns to EltetecDefaultTicketActivity, which closes the path from coupon
 * detail through auth back to the ticket list.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthResultActivity;

public class EltetecDefaultTicketAuthResultActivity extends EltetecBaseTicketAuthResultActivity {
    @Override
    public Intent getMainIntent(Context context){
        return new Intent(context, EltetecDefaultTicketActivity.class);
    }

    @Override
    public boolean isTopBarEnabled(){
        return true;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_auth_result;
    }
}
