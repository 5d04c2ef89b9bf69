/*
 * Forwards each LiveData change to a static handler chosen by kind. Kind 0 gives an ApiError to
 * HistoryFragment.showMessageOf, and any other kind gives a Boolean to
 * EltetecBaseTicketTermActivity.setLoading.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketTermActivity;

public final class HistoryMessageTermLoadingObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;
    public HistoryMessageTermLoadingObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Nothing checks the casts, so the kind set at construction must match the target's class
        // and the observed value type.
        switch (kind) {
            case 0:
                HistoryFragment.showMessageOf((HistoryFragment) target, (ApiError) obj);
                return;
            default:
                EltetecBaseTicketTermActivity.setLoading((EltetecBaseTicketTermActivity) target, (Boolean) obj);
                return;
        }
    }
}
