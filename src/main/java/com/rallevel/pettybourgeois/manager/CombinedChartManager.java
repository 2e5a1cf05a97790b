/*
 * Draws a line series and a bar series on one CombinedChart, one point per x label, with zooming
 * turned off. showCombinedChart sets up the axes, turns each value list into entries whose x is
 * the list index, joins both data sets into one CombinedData and attaches a marker that reads the
 * same two lists when a point is tapped. Each call replaces the chart's data, label formatter and
 * marker.
 */
package com.rallevel.pettybourgeois.manager;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.rallevel.pettybourgeois.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a CombinedChart with one line series and one bar series over the same x labels. The
 * bars use the left axis and the line the right axis; tapping a point shows both values.
 */
public class CombinedChartManager {

    private final Context mContext;
    private final CombinedChart mCombinedChart;

    public CombinedChartManager(Context context, CombinedChart combinedChart) {
        mContext = context;
        mCombinedChart = combinedChart;
    }

    /**
     * The lists are matched by index: value i of each series sits above label i, so a shorter
     * series ends early and a value past the last label gets a blank label.
     */
    public void showCombinedChart(final List<String> xAxisValues, List<Float> lineValues, List<Float> barValues,
                                  String lineName, String barName, int lineColor, int barColor) {
        mCombinedChart.getDescription().setEnabled(false);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setScaleEnabled(false);
        mCombinedChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole x values, which are the indices the formatter
        // looks up.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated to an index; with five labels, 2.0 gives the third label
                // and anything below 0 or from 5 up gives an empty string. The list is read at
                // draw time, so later changes to it show in the labels.
                int index = (int) value;
                return index >= 0 && index < xAxisValues.size() ? xAxisValues.get(index) : "";
            }
        });
        // Forcing exactly five labels on each y axis puts both axes' labels at the same heights
        // even though their ranges differ.
        mCombinedChart.getAxisLeft().setLabelCount(5, true);
        mCombinedChart.getAxisRight().setLabelCount(5, true);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            lineEntries.add(new Entry(i, lineValues.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, lineName);
        // The line goes on the right axis and the bars on the left, so each series keeps its own
        // scale.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setValueTextColor(lineColor);
        // Value texts are off on both series; the marker shows the numbers instead.
        lineDataSet.setDrawValues(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);

        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            barEntries.add(new BarEntry(i, barValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, barName);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setColor(barColor);
        barDataSet.setValueTextColor(barColor);
        barDataSet.setDrawValues(false);
        BarData barData = new BarData();
        barData.addDataSet(barDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        mCombinedChart.setData(combinedData);

        // The marker labels its first list as area and its second as average price, which here
        // are the line (area) and the bars (price).
        MyMarkerView markerView = new MyMarkerView(mContext, lineValues, barValues);
        // Linking the marker to the chart lets it keep itself inside the chart's bounds when
        // drawn.
        markerView.setChartView(mCombinedChart);
        mCombinedChart.setMarker(markerView);
        mCombinedChart.invalidate();
    }
}
