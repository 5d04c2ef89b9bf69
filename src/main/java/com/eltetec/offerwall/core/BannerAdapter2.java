/*
 * Shows banner images in a RecyclerView that loops: getItemCount reports Integer.MAX_VALUE rows
 * for a non-empty list and onBindViewHolder maps each row back onto the list with a modulo. Each
 * bound card loads its image from the item's description through ImageLoader and passes debounced
 * clicks with that item to the ContactCallback.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

public class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.ViewHolder> {

    /**
     * The caller's list reference is kept as is; this adapter sends no change notifications
     * itself.
     */
    private final List<UserInfo> items;
    private final ImageLoader imageLoader;
    private final ContactCallback clickListener;

    public BannerAdapter2(Context context, List<UserInfo> items, ContactCallback clickListener) {
        this.items = items;
        // One ImageLoader per adapter, built from the constructor's context and shared by every
        // view holder.
        this.imageLoader = new ImageLoader(context);
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_fragment_banner_kt, parent, false);
        return new ViewHolder(view);
    }

    // Practically endless; positions wrap around the item list so the banners loop.
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty list has no rows (see getItemCount), so this never divides by zero.
        int safePosition = position % items.size();
        if (!items.isEmpty()) {
            // Example: with 3 items, row 7 gives 7 % 3 = 1, so items.get(1) is bound.
            holder.bind(items.get(safePosition));
        }
    }

    /**
     * Inner, not static, so holders can reach the adapter's imageLoader and clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView container;
        AppCompatImageView bannerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.eltetec_container);
            bannerImage = itemView.findViewById(R.id.eltetec_banner);
        }

        public void bind(final UserInfo item) {
            // A null item is skipped and nothing on the view is reset.
            if (item != null) {
                // A new listener replaces the old one on each bind, so a recycled card reports the
                // item it currently shows.
                container.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            clickListener.onResult(item);
                        }
                });
                imageLoader.loadInto(item.getDescription(), bannerImage);
            }
        }
    }
}
