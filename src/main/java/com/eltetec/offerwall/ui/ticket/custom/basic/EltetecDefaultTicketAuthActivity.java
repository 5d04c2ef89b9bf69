/*
 * Default authentication screen. It shows the top bar and points its result step at
 * EltetecDefaultTicketAuthResultActivity through an explicit Intent, which it builds but does not
 * start.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketAuthActivity;

public class EltetecDefaultTicketAuthActivity extends EltetecBaseTicketAuthActivity {

    @Override
    public Intent getResultIntent(Context context){
        return new Intent(context, EltetecDefaultTicketAuthResultActivity.class);
    }

    @Override
    public boolean isTopBarEnabled(){
        return true;
    }
}
