/*
 * Lays RecyclerView items out left to right in rows that wrap, and scrolls them vertically by
 * shifting views that are already laid out. onLayoutChildren places every adapter item, records
 * the content height in mTotalHeight and reapplies the stored offset. scrollVerticallyBy then only
 * moves the attached children and keeps mScrollY within 0..maxScroll(). No view is recycled while
 * scrolling.
 */
package com.rallevel.pettybourgeois.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换到下一行；整体可上下滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Height of all rows together.
     */
    private int mTotalHeight;
    /**
     * Pixels scrolled from the top, kept between 0 and maxScroll() so the offset survives a
     * relayout.
     */
    private int mScrollY;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Lays out every item: filter tags are few, so all of them stay attached.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullWidth = width + lp.leftMargin + lp.rightMargin;
            // A row wraps only when the item would pass the right edge and the row already holds
            // something, so an item wider than the row sits alone on its own row. Example: right
            // 300, x 250 and fullWidth 80 give 330 > 300, so the item wraps.
            if (x + fullWidth > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + width, y + lp.topMargin + height);
            x += fullWidth;
            // The row height is the tallest item in the row, including its vertical margins.
            lineHeight = Math.max(lineHeight, height + lp.topMargin + lp.bottomMargin);
        }
        mTotalHeight = y + lineHeight + getPaddingBottom();
        // The old offset is clamped because the content may have shrunk. Children were placed
        // unscrolled, so they are shifted up by the clamped offset.
        mScrollY = Math.max(0, Math.min(mScrollY, maxScroll()));
        offsetChildrenVertical(-mScrollY);
    }

    private int maxScroll() {
        // Zero when the content fits inside the view.
        return Math.max(0, mTotalHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: mScrollY 100, dy 50 and maxScroll 120 give target 120 and consumed 20.
        // Returning 20 instead of 50 tells RecyclerView that the rest hit the end.
        int target = Math.max(0, Math.min(mScrollY + dy, maxScroll()));
        int consumed = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
