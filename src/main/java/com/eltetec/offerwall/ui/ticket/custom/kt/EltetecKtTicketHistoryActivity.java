/*
 * Kt ticket history screen that only fills base-class hooks. It supplies Kt texts for the search
 * filter dialog and marks tickets savable with a menu button shown. After the base header is built
 * it sets the title and the my-point label. It also provides the contact screen as the ticket
 * target and the Kt history layout.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHistoryActivity;

public class EltetecKtTicketHistoryActivity extends EltetecBaseTicketHistoryActivity {
    @Override
    public Dialog createSearchDialog() {
        // Builds the filter dialog from the base class, passing 0 with the Kt title and confirm
        // strings.
        return createFilterDialog(0, R.string.eltetec_offerwall_kt_ticket_history_search, R.string.eltetec_offerwall_kt_ticket_history_search_confirm);
    }

    @Override
    public boolean isTicketSavable() {
        return true;
    }

    @Override
    public boolean hasMenuButton() {
        return true;
    }

    @Override
    public void setupHeader() {
        // The title and label are set after the base header, so they replace whatever text it set.
        super.setupHeader();
        updateTitle();
        myPointView.setText(R.string.eltetec_offerwall_kt_ticket_my_point);
        updateMenuVisibility();
    }

    @Override
    public Intent createTicketIntent(Context context) {
        return createContactIntent();
    }

    @Override
    public int getPageType() {
        return R.layout.eltetec_activity_ticket_history_kt;
    }
}
