/*
 * Adds a fixed-height gap under every row of a RecyclerView and paints that gap in one colour.
 * getItemOffsets reserves the space and onDraw fills it, so both use the same mHeight; otherwise
 * the line would cover part of a row or leave a blank strip.
 */
package com.solsaza.zzamtoon_n.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given height (a dimen resource) and colour under every list row.
 */
public class DividerDecorator extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public DividerDecorator(Context context, int heightDimenId, int color) {
        // Converted once from the dimen resource to whole pixels. For example, 1dp on a density-3
        // screen gives 3.
        mHeight = context.getResources().getDimensionPixelSize(heightDimenId);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only rows that are attached right now get a line, and the last row gets one too. The
        // line spans the parent's width minus its left and right padding.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
