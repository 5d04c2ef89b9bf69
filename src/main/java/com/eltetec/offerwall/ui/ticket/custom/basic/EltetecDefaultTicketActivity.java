/*
 * Main screen of the default ticket flow. It fills the base activity's hooks with the default
 * view, a two-column grid and its layout resource, and answers each navigation request with an
 * explicit Intent to a sibling default screen. Each Intent is only built and returned here, never
 * started.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.TicketItem;
import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketActivity;

import java.util.List;

public class EltetecDefaultTicketActivity extends EltetecBaseTicketActivity {
    @Override
    public View createView(ViewGroup parent){
        return createDefaultView(parent);
    }

    @Override
    public void showItems(List<TicketItem> items){
        // Passes the list straight to the inherited setItems without filtering or copying, so an
        // empty or null list is handed on as is.
        setItems(items);
    }

    @Override
    public Intent getCouponDetailIntent(Context context){
        return new Intent(context, EltetecDefaultTicketCouponDetailActivity.class);
    }

    @Override
    public Intent getCouponIntent(Context context){
        return new Intent(context, EltetecDefaultTicketCouponActivity.class);
    }

    @Override
    public Intent getHelpIntent(Context context){
        return new Intent(context, EltetecDefaultTicketHelpActivity.class);
    }

    @Override
    public Intent getHistoryIntent(Context context){
        return new Intent(context, EltetecDefaultTicketHistoryActivity.class);
    }

    @Override
    public Intent getMenuIntent(Context context){
        return new Intent(context, EltetecDefaultTicketMenuActivity.class);
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isTopBarEnabled(){
        return true;
    }

    @Override
    public TicketItem getSelectedItem() {
        // The selection is whatever the inherited getCurrentItem reports; nothing is chosen here.
        return getCurrentItem();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row fill items left to right: five items give three rows, with one item in
        // the last.
        return new GridLayoutManager(this, 2);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.eltetec_activity_ticket;
    }
}
