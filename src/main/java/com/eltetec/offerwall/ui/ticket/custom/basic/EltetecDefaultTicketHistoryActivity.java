/*
 * Default history screen, opened by the menu's second Intent and shown in
 * eltetec_activity_ticket_history with a top bar.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity;

public class EltetecDefaultTicketHistoryActivity extends EltetecBaseTicketHistoryActivity {
    // No target screen is provided here.
    @Override
    public Intent getIntent(Context context) {
        return null;
    }

    @Override
    public boolean isTopBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_history;
    }

    @Override
    public Dialog createDialog() {
        // Hands back the inherited createDefaultDialog result unchanged, so any change to this
        // dialog belongs in this override.
        return createDefaultDialog();
    }
}
