/* Stand-in for MPAndroidChart 3.0's chart base (Chart / BarLineChartBase): keeps the axes,
 * legend, description, data and marker, and draws a plain chart: bars scaled to the left axis,
 * lines to the right axis when there are bars (else to the left), x labels, legend, and the
 * marker at the value last tapped. No zooming or scrolling. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected LineData mLineData;
    protected BarData mBarData;
    private MarkerView mMarker;
    private Entry mHighlighted;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Number of x slots shown: from x = 0 up to the visible range limit. */
    private int slots() {
        float maxX = 0;
        for (DataSet<? extends Entry> set : allSets()) {
            for (Entry e : set.getValues()) {
                maxX = Math.max(maxX, e.getX());
            }
        }
        return (int) Math.min(maxX, mVisibleXRangeMaximum) + 1;
    }

    private List<DataSet<? extends Entry>> allSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) {
            sets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            sets.addAll(mLineData.getDataSets());
        }
        return sets;
    }

    /** {min, max} of the y values of a data object; bars always start at 0. */
    private static float[] range(ChartData<? extends DataSet<? extends Entry>> data, boolean fromZero) {
        float min = fromZero ? 0 : Float.MAX_VALUE;
        float max = fromZero ? 0 : -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) {
            return new float[]{0, 1};
        }
        return max == min ? new float[]{min - 1, max + 1} : new float[]{min, max};
    }

    private float left() {
        return mAxisLeft.isEnabled() ? dp(40) : dp(10);
    }

    private float right() {
        return getWidth() - (mAxisRight.isEnabled() ? dp(40) : dp(10));
    }

    private float bottom() {
        return getHeight() - dp(mLegend.isEnabled() ? 40 : 20);
    }

    private float xPos(float x) {
        return left() + (x + 0.5f) * (right() - left()) / slots();
    }

    private float yPos(float y, float[] range) {
        float top = dp(10);
        return bottom() - (y - range[0]) / (range[1] - range[0]) * (bottom() - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLineData == null && mBarData == null) {
            return;
        }
        mPaint.setTextSize(dp(10));
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), dp(10), right(), bottom(), mPaint);
        }
        float[] barRange = mBarData != null ? range(mBarData, true) : null;
        float[] lineRange = mLineData != null ? range(mLineData, false) : null;
        float[] leftRange = barRange != null ? barRange : lineRange;
        float[] rightRange = lineRange != null ? lineRange : barRange;
        float slotWidth = (right() - left()) / slots();
        if (mBarData != null) {
            for (BarDataSet set : mBarData.getDataSets()) {
                mPaint.setColor(set.getColor());
                for (Entry e : set.getValues()) {
                    if (e.getX() < slots()) {
                        float x = xPos(e.getX());
                        canvas.drawRect(x - slotWidth * 0.35f, yPos(e.getY(), barRange), x + slotWidth * 0.35f,
                                bottom(), mPaint);
                    }
                }
            }
        }
        if (mLineData != null) {
            float[] range = lineRange;
            for (LineDataSet set : mLineData.getDataSets()) {
                Path path = new Path();
                Entry first = null;
                Entry last = null;
                for (Entry e : set.getValues()) {
                    if (e.getX() >= slots()) {
                        continue;
                    }
                    if (first == null) {
                        first = e;
                        path.moveTo(xPos(e.getX()), yPos(e.getY(), range));
                    } else {
                        path.lineTo(xPos(e.getX()), yPos(e.getY(), range));
                    }
                    last = e;
                }
                if (first == null) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1.5f));
                mPaint.setColor(set.getColor());
                canvas.drawPath(path, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                if (set.isDrawFilledEnabled()) {
                    path.lineTo(xPos(last.getX()), bottom());
                    path.lineTo(xPos(first.getX()), bottom());
                    path.close();
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(85);
                    canvas.drawPath(path, mPaint);
                    mPaint.setAlpha(255);
                }
                mPaint.setColor(set.getCircleColor());
                for (Entry e : set.getValues()) {
                    if (e.getX() < slots()) {
                        canvas.drawCircle(xPos(e.getX()), yPos(e.getY(), range), dp(3), mPaint);
                    }
                }
            }
        }
        drawAxes(canvas, leftRange, rightRange);
        if (mLegend.isEnabled()) {
            float x = left();
            for (DataSet<? extends Entry> set : allSets()) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - dp(14), x + dp(8), getHeight() - dp(6), mPaint);
                mPaint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + dp(12), getHeight() - dp(6), mPaint);
                x += dp(24) + mPaint.measureText(label);
            }
        }
        if (mMarker != null && mHighlighted != null) {
            canvas.save();
            float[] range = mHighlighted instanceof BarEntry ? barRange : lineRange;
            canvas.translate(xPos(mHighlighted.getX()) - mMarker.getWidth() / 2f,
                    yPos(mHighlighted.getY(), range) - mMarker.getHeight());
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    private void drawAxes(Canvas canvas, float[] leftRange, float[] rightRange) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1);
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(left(), bottom(), right(), bottom(), mPaint);
            }
            int step = (int) Math.max(mXAxis.getGranularity(),
                    (float) Math.ceil(slots() / (float) mXAxis.getLabelCount()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < slots(); i += step) {
                canvas.drawText(mXAxis.getFormattedLabel(i), xPos(i), bottom() + dp(14), mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, leftRange, left(), Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, mAxisRight, rightRange, right(), Paint.Align.LEFT, dp(4));
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawYAxis(Canvas canvas, AxisBase axis, float[] range, float x, Paint.Align align, float offset) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, dp(10), x, bottom(), mPaint);
        }
        mPaint.setTextAlign(align);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            canvas.drawText(axis.getFormattedLabel(value), x + offset, yPos(value, range), mPaint);
        }
    }

    /** A tap picks the nearest x slot and shows the marker for its first value there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLineData == null && mBarData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int slot = (int) ((event.getX() - left()) / ((right() - left()) / slots()));
            mHighlighted = null;
            for (DataSet<? extends Entry> set : allSets()) {
                for (Entry e : set.getValues()) {
                    if (mHighlighted == null && (int) e.getX() == slot) {
                        mHighlighted = e;
                    }
                }
            }
            if (mHighlighted != null && mMarker != null) {
                mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY(), 0));
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
