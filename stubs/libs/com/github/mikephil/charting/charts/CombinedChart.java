/* Stand-in for MPAndroidChart 3.0's CombinedChart: bars and lines drawn in one chart. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends Chart {

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        mLineData = data.getLineData();
        mBarData = data.getBarData();
        invalidate();
    }
}
