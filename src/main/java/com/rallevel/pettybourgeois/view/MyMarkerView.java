/*
 * Chart marker that shows the average deal price and deal area for the highlighted point. Both
 * values are read by the entry's x position from the two lists given to the constructor, and a
 * null list hides its text view instead.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.rallevel.pettybourgeois.R;

import java.util.List;

public class MyMarkerView extends MarkerView {

    private TextView mTvAviPrice;
    private TextView mTvArea;

    private List<Float> mLineChartY;
    private List<Float> mBarChartY;

    public MyMarkerView(Context context, List<Float> barChartY, List<Float> lineChartY) {
        super(context, R.layout.view_main_chart_maker);

        mBarChartY = barChartY;
        mLineChartY = lineChartY;

        mTvAviPrice = (TextView) findViewById(R.id.tv_main_chart_maker_avi_price);
        mTvArea = (TextView) findViewById(R.id.tv_main_chart_maker_area);
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The entry's x is truncated to an int index into both lists, so it must fall within their
        // range; for example, x 2.0 reads element 2.
        int pos =(int) e.getX();

        if (mLineChartY != null) {
            mTvAviPrice.setText("成交均价："+ String.valueOf(mLineChartY.get(pos)));
        } else {
            mTvAviPrice.setVisibility(View.GONE);
        }
        if (mBarChartY != null) {
            mTvArea.setText("成交面积：" + String.valueOf(mBarChartY.get(pos))+"㎡");
        } else {
            mTvArea.setVisibility(View.GONE);
        }

        // The superclass call comes after the text is set, so the marker is laid out with the
        // updated content.
        super.refreshContent(e, highlight);
    }
}
