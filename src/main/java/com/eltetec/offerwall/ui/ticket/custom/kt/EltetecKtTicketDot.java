/*
 * setup rebuilds the row with one ImageView per page and stores both drawable ids. setPosition
 * repaints every child, so it only acts on the dots setup made, using the ids setup stored. A
 * change in page count needs another setup call.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The KT ticket banner's page dots: one image per page, the current page drawn "on". */
public class EltetecKtTicketDot extends LinearLayout {
    private int offRes, onRes;

    public EltetecKtTicketDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int count, int offRes, int onRes, int position) {
        this.offRes = offRes;
        this.onRes = onRes;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Padding is in raw pixels, 4 on each side, not scaled by screen density.
            dot.setPadding(4, 0, 4, 0);
            addView(dot);
        }
        setPosition(position);
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? onRes : offRes);
        }
    }
}
