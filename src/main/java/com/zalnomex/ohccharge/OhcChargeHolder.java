/*
 * Caches the child views of one list row (card, name and description text, image, icon, price text
 * and button) so a RecyclerView adapter can fill them in without searching the row again.
 */
package com.zalnomex.ohccharge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class OhcChargeHolder extends RecyclerView.ViewHolder {

    private final int TYPE_HEADER = 9;
    private final int TYPE_FOOTER = 8;


    /**
     * Fields are package-private, so code in this package reads and sets them directly.
     */
    CardView cardView;
    TextView event_name_view;
    TextView description;
    ImageView imageView, iconView;
    TextView priceView;
    Button btn;

    /**
     * Each lookup returns null if the inflated layout lacks that id.
     */
    public OhcChargeHolder(View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.cardView);
        event_name_view = itemView.findViewById(R.id.event_name_view);
        description = itemView.findViewById(R.id.description);
        imageView = itemView.findViewById(R.id.imageView);
        iconView = itemView.findViewById(R.id.iconView);
        priceView = itemView.findViewById(R.id.priceView);
        btn = itemView.findViewById(R.id.btn);
    }
}
