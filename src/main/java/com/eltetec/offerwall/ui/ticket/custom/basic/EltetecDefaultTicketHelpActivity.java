/*
 * Default help screen, opened by the menu's first Intent; it only enables the top bar.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHelpActivity;

public class EltetecDefaultTicketHelpActivity extends EltetecBaseTicketHelpActivity {
    @Override
    public boolean isTopBarEnabled(){
        return true;
    }
}
