/*
 * Kt ticket terms screen. It hides the menu button and fills the terms text with the ticket title.
 * It names the main Kt ticket screen as the next step and returns a fixed site code.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

public class EltetecKtTicketTermActivity extends EltetecBaseTicketTermActivity {
    @Override
    public boolean hasMenuButton() {
        return false;
    }

    @Override
    public void setupUi() {
        super.setupUi();
        updateTitle();
        // Hidden directly here, in addition to hasMenuButton returning false.
        menuButton.setVisibility(View.GONE);
        // The title text from the base class is inserted into the Kt terms subtitle string.
        termContentView.setText(getString(R.string.eltetec_offerwall_kt_ticket_term_sub_title, getTitleText()));
    }

    @Override
    public Intent createNextIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }

    @Override
    public String getSiteCode() {
        return "910913";
    }

    @Override
    public int getTermType() {
        return R.layout.eltetec_activity_ticket_term_kt;
    }
}
