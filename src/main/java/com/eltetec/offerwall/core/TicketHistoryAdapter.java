/*
 * RecyclerView adapter that shows ticket history rows, one OfferInfo2 per row. It keeps the list
 * handed to its constructor, so setItems replaces that same list's contents and any caller holding
 * the list sees the change. Each row's ViewHolder looks up its five text views once. bind then
 * fills them from the item, colors the reward by point and shows an expiry line only when there is
 * text for it.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import androidx.core.content.ContextCompat;

import java.util.List;

public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.ViewHolder> {
    private final List<OfferInfo2> items;
    private final Context context;

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<OfferInfo2> items) {
        // The list is cleared before copying, so passing the adapter's own list would leave it
        // empty; pass a different list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the position is past the end of the list, leaving the row's previous
        // text in place.
        if(items.size() > position)
            holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_histroy_ticket, parent, false);
        return new ViewHolder(itemView);
    }

    public TicketHistoryAdapter(Context _context, List<OfferInfo2> offerInfoList) {
        this.context = _context;
        this.items = offerInfoList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled row view is reused only for the same
        // position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView;
        private AppCompatTextView dateView;
        private AppCompatTextView expireView;
        private AppCompatTextView rewardView;
        private AppCompatTextView rewardStatusView;

        @SuppressLint("")
        public void bind(OfferInfo2 data) {
            titleView.setText(data.getLink());
            dateView.setText(data.getName());
            rewardView.setText(OfferwallUtils.formatNumber(data.getOrder()));
            rewardStatusView.setText(data.getDescription());

            // A point of 0 shows the reward in black; any other value, negative included, shows it
            // in gray.
            if(data.getPoint() == 0) {
                rewardView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
            } else {
                rewardView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
            }

            // The expiry row is hidden when the icon URL text is null or empty; otherwise it shows
            // that text inside the expire string resource.
            if(TextUtils.isEmpty(data.getIconUrl())) {
                expireView.setVisibility(View.GONE);
            } else {
                expireView.setVisibility(View.VISIBLE);
                expireView.setText(context.getString(R.string.eltetec_offerwall_ticket_history_expire, data.getIconUrl()));
            }
        }

        /**
         * Runs once from the constructor so bind never searches the view hierarchy; the casts
         * require each id to be an AppCompatTextView in the row layout.
         */
        public void bindViews(View itemView) {
            titleView = (AppCompatTextView) itemView.findViewById(R.id.eltetec_history_title);
            dateView = (AppCompatTextView) itemView.findViewById(R.id.eltetec_history_date);
            expireView = (AppCompatTextView) itemView.findViewById(R.id.eltetec_history_expire);
            rewardView = (AppCompatTextView) itemView.findViewById(R.id.eltetec_history_reward);
            rewardStatusView = (AppCompatTextView) itemView.findViewById(R.id.eltetec_history_reward_status);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }
    }
}
