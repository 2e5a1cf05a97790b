/*
 * A ListView that reports the height of all its rows, so an outer scroll container does the
 * scrolling instead of the list.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目、自身不滚动的ListView，用于ScrollView内
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. The >> 2 keeps the size inside the bits a
        // MeasureSpec leaves free beside its mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
