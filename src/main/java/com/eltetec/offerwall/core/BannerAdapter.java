/*
 * Shows banner titles in a RecyclerView that scrolls without end when there are two or more
 * banners. getItemCount reports a huge count, and onBindViewHolder maps each adapter position back
 * onto the list with a modulo. Each bound card sends a debounced click with its banner to the
 * shared ResultListener.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    private final List<BannerItem2> banners;
    private final ResultListener listener;

    public BannerAdapter(Context context, List<BannerItem2> banners, ResultListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerAdapter.BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_header_view_item_text_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerAdapter.BannerViewHolder holder, int position) {
        // The modulo turns any position into a list index, for example position 7 with 3 banners
        // binds banners.get(1); the size check keeps an empty list from dividing by zero.
        if (banners.size() > position % banners.size()) {
            holder.bind(banners.get(position % banners.size()));
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, so onBindViewHolder is never reached with an empty list.
        if (banners == null || banners.isEmpty()) {
            return 0;
        } else if (banners.size() == 1) {
            return 1;
        } else {
            // With two or more banners the count is effectively endless, and the modulo in
            // onBindViewHolder repeats the banners in order.
            return Integer.MAX_VALUE;
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView container;
        AppCompatTextView titleView;

        public BannerViewHolder(@NonNull View view) {
            super(view);

            container = view.findViewById(R.id.eltetec_banner_container);
            titleView = view.findViewById(R.id.eltetec_banner_title);
        }

        public void bind(BannerItem2 item) {
            if (item != null) {
                titleView.setText(item.getTitle());
                // Each bind puts a new listener on the card, so a recycled holder reports the item
                // it was last bound to.
                container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        listener.onResult(item);
                    }
                });
            }
        }
    }
}
