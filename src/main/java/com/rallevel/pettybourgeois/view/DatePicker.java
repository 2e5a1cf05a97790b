/*
 * Year/month/day picker with three wheels, limited to a window from ten years before today up to
 * today. It writes the chosen date into a bound TextView as year-month-day. onFinishInflate builds
 * the wheels from the current date, and setText binds the target view and preselects the wheels
 * from its text. endSelect narrows the month and day lists at the window's edges and refreshes the
 * bound text. Wheel labels carry a one-character unit suffix that the getters strip before the
 * values are parsed.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择器
 */
public class DatePicker extends LinearLayout implements WheelView.OnSelectListener {

    private Context mContext;
    private TextView mTv;
    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    /**
     * 当前的年月日
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * 限定的年月日
     */
    private int mYear, mMonth, mDay;

    /**
     * The wheels are created only in onFinishInflate, so the picker works when inflated from a
     * layout. The context must be an Activity because setPickerText casts it.
     */
    public DatePicker(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Must be called after inflation, since it uses the wheels. Non-empty text is split on "-" and
     * needs three integer parts. The year index is year - mYear, for example mYear + 3 gives index
     * 3, and month 7 gives index 6. The bound view is not rewritten until a wheel stops.
     */
    public void setText(TextView tv) {
        mTv = tv;
        String text = tv.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            String[] split = text.split("-");
            // 年份列表从 mYear 开始，默认值为列表下标
            mWheelYear.setDefault(Integer.parseInt(split[0]) - mYear);
            mWheelMonth.setDefault(Integer.parseInt(split[1]) - 1);
            mWheelDay.setDefault(Integer.parseInt(split[2]) - 1);
        }
    }

    /**
     * Drops the last character of the label, so "15日" becomes "15". The same applies to getMonth
     * and getDay.
     */
    public String getYear() {
        return mWheelYear.getSelectedText().substring(0, mWheelYear
                .getSelectedText().length() - 1);
    }

    public String getMonth() {
        return mWheelMonth.getSelectedText().substring(0, mWheelMonth
                .getSelectedText().length() - 1);
    }

    public String getDay() {
        return mWheelDay.getSelectedText().substring(0, mWheelDay
                .getSelectedText().length() - 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.view_date_picker, this);
        mWheelYear = (WheelView) findViewById(R.id.year);
        mWheelMonth = (WheelView) findViewById(R.id.month);
        mWheelDay = (WheelView) findViewById(R.id.day);

        // Formatting today's date and splitting it yields the numeric year, month (1-12) and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String s = sdf.format(date);
        String[] split = s.split("-");
        currentYear = Integer.parseInt(split[0]);
        currentMonth = Integer.parseInt(split[1]);
        currentDay = Integer.parseInt(split[2]);

        // The lower bound is the same month and day ten years back, and the upper bound is today.
        // mMonth and mDay therefore also equal currentMonth and currentDay.
        mYear = currentYear - 10;
        mMonth = currentMonth;
        mDay = currentDay;

        mWheelYear.setData(getYearData(currentYear));
        // Index 1 is the second year in the list, nine years back. These initial lists are full
        // (months 1-12, every day of the current month) until the first endSelect narrows them.
        mWheelYear.setDefault(1);
        mWheelMonth.setData(getMonthData(1, 12));
        mWheelMonth.setDefault(0);
        mWheelDay.setData(getDayData(1, getLastDay(currentYear, currentMonth)));
        mWheelDay.setDefault(0);

        mWheelYear.setOnSelectListener(this);
        mWheelMonth.setOnSelectListener(this);
        mWheelDay.setOnSelectListener(this);
    }

    /**
     * 获取当前年的从十年前到当前年
     */
    private ArrayList<String> getYearData(int y) {
        ArrayList<String> data = new ArrayList<>();

        // Yields 11 entries from y-10 through y inclusive, so a year's list index is year - mYear.
        for (int i = y - 10; i <= y; i++) {
            data.add(String.valueOf(i) + "年");
        }
        return data;
    }

    /**
     * 获取月份
     */
    private ArrayList<String> getMonthData(int min, int max) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            data.add(String.valueOf(i) + "月");
        }
        return data;
    }

    /**
     * 获取日期
     */
    private ArrayList<String> getDayData(int min, int max) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            data.add(String.valueOf(i) + "日");
        }
        return data;
    }

    /**
     * 是否是闰年
     */
    private boolean isLeapYear(int year) {
        // Century years are leap only when divisible by 400, so February 1900 has 28 days and
        // February 2000 has 29.
        return year % 100 == 0 ? (year % 400 == 0) : (year % 4 == 0);
    }

    /**
     * 计算每月多少天
     */
    private int getLastDay(int year, int month) {
        int lastDay;
        if (month == 2) {
            lastDay = isLeapYear(year) ? 29 : 28;
        } else if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {
            lastDay = 31;
        } else {
            lastDay = 30;
        }
        return lastDay;
    }

    @Override
    public void selecting(View v, int pos, String text) {

    }

    @Override
    public void endSelect(View v, int pos, String text) {
        switch (v.getId()) {
            case R.id.year:
                int year = Integer.parseInt(getYear());
                if (year == mYear) {
                    // At the oldest year, months start at the bound month. In the current year
                    // they end at it, because mMonth equals currentMonth.
                    mWheelMonth.setData(getMonthData(mMonth, 12));
                } else if (year == currentYear) {
                    mWheelMonth.setData(getMonthData(1, mMonth));
                } else {
                    mWheelMonth.setData(getMonthData(1, 12));
                }
                setPickerText();
                // 年份变化后继续刷新日期
            case R.id.month:
                int year1 = Integer.parseInt(getYear());
                int month = Integer.parseInt(getMonth());
                int day = Integer.parseInt(getDay());
                // Reads the selection again after the year case may have replaced the month list,
                // so the month end fits the month now shown.
                int lastDay = getLastDay(Integer.parseInt(getYear()), Integer.parseInt(getMonth()));
                // At the lower edge, days run from mDay to month end; at the upper edge, from 1 to
                // mDay. With mDay 20 and a 31-day month, that gives 20-31 and 1-20.
                if (year1 == mYear && month == mMonth) {
                    mWheelDay.setData(getDayData(mDay, lastDay));
                } else if (year1 == currentYear && month == currentMonth) {
                    mWheelDay.setData(getDayData(1, mDay));
                } else {
                    mWheelDay.setData(getDayData(1, lastDay));
                }
                // A year change reaches this point after the year case, so the text is written
                // twice in that path.
                setPickerText();
                break;
            case R.id.day:
                setPickerText();
                break;
        }
    }

    /**
     * Runs on the UI thread through the Activity cast. Parts are not zero-padded, for example "5"
     * rather than "05", and setText parses either form.
     */
    public void setPickerText() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTv != null) {
                    mTv.setText(getYear() + "-" + getMonth() + "-" + getDay());
                }
            }
        });
    }
}
