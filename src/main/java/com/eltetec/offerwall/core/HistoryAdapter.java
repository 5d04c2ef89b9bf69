/*
 * RecyclerView adapter that lists reward history rows. Each row shows a title, a date and a coin
 * amount. The reward text colour depends on the app group and on the passed UserInfo2.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private final UserInfo2 config;
    private final List<HistoryItem> items;

    public HistoryAdapter(UserInfo2 config, List<HistoryItem> items) {
        this.config = config;
        this.items = items;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_histroy, parent, false);
        return new HistoryAdapter.HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Guards against a position beyond the list if the list shrank without a notify.
        if (items.size() > position) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // No null check here, so the items list must be non-null.
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView, dateView, rewardView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bind(HistoryItem item) {
            titleView.setText(item.getTitle());

            // The reward colour is chosen in this order: one app group always gets black.
            // Otherwise a non-zero info code from the config is used as a colour value, and zero
            // leaves the layout's colour.
            if (AdNetworkChecker.isAppGroup911608(itemView.getContext())) {
                rewardView.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.eltetec_black));
            } else if (OfferwallUtils.getInfoCode(config) != 0) {
                rewardView.setTextColor(OfferwallUtils.getInfoCode(config));
            }

            dateView.setText(item.getDate());
            rewardView.setText(item.getCoin());
        }

        public void bindViews(View view) {
            titleView = view.findViewById(R.id.eltetec_history_title);
            dateView = view.findViewById(R.id.eltetec_history_date);
            rewardView = view.findViewById(R.id.eltetec_history_reward);
        }
    }
}
