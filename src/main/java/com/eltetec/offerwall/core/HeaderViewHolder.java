/*
 * Holds the header row of a list and styles it from a type fixed at construction. The constructor
 * looks up the container, title and image views. applyHeaderStyle then fills them with a matching
 * background color, title string and image, or hides the header.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout headerContainer;
    private AppCompatTextView headerTitle;
    private AppCompatImageView headerImage;

    private final Context context;
    private final int type;

    public HeaderViewHolder(View itemView, int type) {
        super(itemView);
        this.context = itemView.getContext();
        this.type = type;
        bindViews(itemView);
    }

    /**
     * Runs from the constructor, and applyHeaderStyle depends on these lookups having been done.
     */
    public void bindViews(View v) {
        headerContainer = v.findViewById(R.id.eltetec_header_container);
        headerTitle = v.findViewById(R.id.eltetec_header_title);
        headerImage = v.findViewById(R.id.eltetec_header_image);
    }

    public void applyHeaderStyle() {
        // Types 5 and 6 each select their own color, title and image resources. Any other type
        // hides the whole container with GONE, and nothing here makes it visible again.
        if (type == 5) {
            headerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_naver_simple_header_bg));
            headerTitle.setText(R.string.eltetec_offerwall_naver_title_simple);
            headerImage.setImageResource(R.drawable.ic_eltetec_header_naverpay_simple);
        } else if (type == 6) {
            headerContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_naver_game_header_bg));
            headerTitle.setText(R.string.eltetec_offerwall_naver_title_game);
            headerImage.setImageResource(R.drawable.ic_eltetec_header_naverpay_game);
        } else {
            headerContainer.setVisibility(View.GONE);
        }
    }
}
