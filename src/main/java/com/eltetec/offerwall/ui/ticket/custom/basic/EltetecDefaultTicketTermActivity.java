/*
 * Default terms screen, shown in eltetec_activity_ticket_term with a top bar. Like the auth result
 * screen, its main Intent leads to EltetecDefaultTicketActivity.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

public class EltetecDefaultTicketTermActivity extends EltetecBaseTicketTermActivity {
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
        return R.layout.eltetec_activity_ticket_term;
    }

    @Override
    public String getTermCode() {
        // The same fixed string is returned on every call, so every instance of this screen
        // reports the same code.
        return "910693";
    }
}
