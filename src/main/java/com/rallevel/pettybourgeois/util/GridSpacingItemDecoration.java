/*
 * Computes each item's offsets from its adapter position alone: the column is the position modulo
 * the span count and the first row is the first span-count positions, which holds when every item
 * takes one span.
 */
package com.rallevel.pettybourgeois.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留出相同的间距，includeEdge 为 true 时四周也留出间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    /**
     * Splits the spacing between neighbouring columns so that every column keeps the same width.
     * For example, 3 columns, spacing 50 and edges: left/right are 50/16, 34/33, 17/50.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no spacing.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, 3 columns and spacing 50 give left/right 0/34, 16/17, 33/0, so each
            // inner gap sums to 50, outer edges get none and only rows after the first get top
            // spacing.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
