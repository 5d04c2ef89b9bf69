/*
 * Shows banner images from a list of OfferExtra in a RecyclerView, repeating them so the strip can
 * scroll endlessly when there is more than one. Each position is mapped onto the list by modulo.
 * Each card loads item.getExtraValue() as an image through ImageLoader, and a debounced tap hands
 * the item to the ResultListener.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class BannerAdapter3 extends RecyclerView.Adapter<BannerAdapter3.BannerViewHolder> {

    private final List<OfferExtra> items;
    private final ImageLoader imageLoader;
    private final ResultListener clickListener;

    @Override
    public void onBindViewHolder(@Nullable BannerViewHolder holder, int position) {
        // Position is folded onto the list, e.g. with three banners position 7 shows item 7 % 3 =
        // 1. The size check holds for any non-negative position, and getItemCount returns 0 for an
        // empty list, so no bind runs where % would divide by zero.
        if (this.items.size() > (position % this.items.size())) {
            holder.bind(this.items.get(position % this.items.size()));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, and a single banner is shown once without repeating.
        if ((this.items == null) || this.items.isEmpty()) {
            return 0;
        } else if (this.items.size() == 1) {
            return 1;
        } else {
            // effectively endless scrolling for more than one banner
            return Integer.MAX_VALUE;
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.eltetec_list_header_view_item_image_banner, parent, false);
        return new BannerViewHolder(view);
    }

    public BannerAdapter3(Context context, List<OfferExtra> items, ResultListener clickListener) {
        this.items = items;
        this.imageLoader = new ImageLoader(context);
        this.clickListener = clickListener;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        CardView container;
        AppCompatImageView banner;


        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.eltetec_container);
            banner = itemView.findViewById(R.id.eltetec_banner);
        }


        public void bind(OfferExtra item) {
            if (item != null) {
                // The listener is set again on every bind, because a recycled holder would
                // otherwise report the item it showed before.
                container.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        clickListener.onResult(item);
                    }
                });

                imageLoader.loadInto(item.getExtraValue(), banner);
            }
        }
    }
}
