/*
 * Default coupon list screen. It builds the default item view and lays items out in a two-column
 * grid inside eltetec_activity_ticket_coupon. It also supplies explicit Intents to the menu and to
 * the coupon detail screen, the same detail screen the main ticket activity targets.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketCouponActivity;

public class EltetecDefaultTicketCouponActivity extends EltetecBaseTicketCouponActivity {
    @Override
    public View createView(ViewGroup parent){
        return createDefaultView(parent);
    }

    @Override
    public Intent getMenuIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }

    @Override
    public boolean isTopBarEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the same two spans as the main ticket grid, so both lists have matching columns;
        // seven coupons fill four rows.
        return new GridLayoutManager(this, 2);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_coupon;
    }
}
