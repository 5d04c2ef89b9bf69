/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 gives a List to
 * HistoryFragment.showListOf, and any other kind gives an ApiError to
 * EltetecBaseTicketTermActivity.handleError.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

import java.util.List;

public final class HistoryListTermErrorObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public HistoryListTermErrorObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Target and payload are cast unchecked, so a kind that does not fit the target or the
        // value throws ClassCastException on delivery.
        switch (kind) {
            case 0:
                HistoryFragment.showListOf((HistoryFragment) target, (List) obj);
                return;
            default:
                EltetecBaseTicketTermActivity.handleError((EltetecBaseTicketTermActivity) target, (ApiError) obj);
                return;
        }
    }
}
