/*
 * Wraps the list's header row view in a RecyclerView view holder; the constructor hands only the
 * view to the base class.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list's header row (layout header). */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView, Context context, String customBannerType) {
        super(itemView);
    }
}
