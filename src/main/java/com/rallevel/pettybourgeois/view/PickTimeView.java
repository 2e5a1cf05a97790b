/*
 * Builds a date or date-time picker from WheelViews laid side by side. setViewType must run before
 * use: it creates the wheels and sets them to the current time. The view listens to its own
 * wheels. When any drag or tap ends, endSelect reads each wheel's label back into a Calendar,
 * refreshes the day wheel if the year or month changed, and reports epoch milliseconds.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择器：由滚轮组成，类型1为年月日，其他类型另加时和分。每次停止滚动都回调所选时刻的毫秒数
 */
public class PickTimeView extends LinearLayout implements WheelView.OnSelectListener {

    /**
     * Any other type value adds hour and minute wheels.
     */
    public static final int TYPE_DATE = 1;

    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    private WheelView mWheelHour;
    private WheelView mWheelMinute;
    private int mFirstYear;
    private onSelectedChangeListener mListener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the wheels for the type and moves them to the current time. The range runs from
     * ten years ago to this year.
     */
    public void setViewType(int type) {
        removeAllViews();
        Calendar now = Calendar.getInstance();
        mFirstYear = now.get(Calendar.YEAR) - 10;
        // Eleven years from mFirstYear to this year; index 10 is this year, the last entry.
        mWheelYear = addWheel(numbers(mFirstYear, now.get(Calendar.YEAR), "年"), 10);
        // Calendar.MONTH is zero-based, which matches the index of "1月" in a list that starts at
        // 1.
        mWheelMonth = addWheel(numbers(1, 12, "月"), now.get(Calendar.MONTH));
        // The day list is sized to the current month, and the selected index is the day minus one.
        mWheelDay = addWheel(numbers(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                now.get(Calendar.DAY_OF_MONTH) - 1);
        if (type == TYPE_DATE) {
            // Null wheels make endSelect leave hour and minute at the zero set by clear().
            mWheelHour = null;
            mWheelMinute = null;
        } else {
            mWheelHour = addWheel(numbers(0, 23, "时"), now.get(Calendar.HOUR_OF_DAY));
            mWheelMinute = addWheel(numbers(0, 59, "分"), now.get(Calendar.MINUTE));
        }
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        mListener = listener;
    }

    private WheelView addWheel(ArrayList<String> data, int selected) {
        WheelView wheel = new WheelView(getContext(), null);
        wheel.setData(data);
        wheel.setDefault(selected);
        wheel.setOnSelectListener(this);
        // Zero width with weight 1 splits the row evenly among the wheels.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static ArrayList<String> numbers(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    /**
     * The number before the one-character unit, e.g. "12月" gives 12.
     */
    private static int valueOf(WheelView wheel) {
        String text = wheel.getSelectedText();
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    /**
     * Values passed while scrolling are ignored; only endSelect reports.
     */
    @Override
    public void selecting(View view, int id, String text) {
    }

    @Override
    public void endSelect(View view, int id, String text) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds come out as zero, and so do hour
        // and minute for TYPE_DATE.
        calendar.clear();
        // The day is set to 1 first, so getActualMaximum measures the chosen month rather than
        // today's day.
        calendar.set(valueOf(mWheelYear), valueOf(mWheelMonth) - 1, 1);
        if (view == mWheelYear || view == mWheelMonth) {
            // The day list follows the month length; a day past the end moves to the last day.
            mWheelDay.setData(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        }
        // The day is read after the day list is refreshed, so it fits the month; Calendar's
        // lenient set would otherwise roll it into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, valueOf(mWheelDay));
        if (mWheelHour != null) {
            calendar.set(Calendar.HOUR_OF_DAY, valueOf(mWheelHour));
            calendar.set(Calendar.MINUTE, valueOf(mWheelMinute));
        }
        if (mListener != null) {
            // Sent on every end of a selection, even when no value changed.
            mListener.onSelected(this, calendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
