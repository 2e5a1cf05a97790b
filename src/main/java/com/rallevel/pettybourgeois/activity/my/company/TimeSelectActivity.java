/*
 * Lets the user pick a start and an end date on a PickTimeView wheel and hands them back to the
 * caller as an activity result. The field `num` decides which text view wheel selections go to.
 * Tapping a date field makes it active, highlights it and fills it with today's date. Clearing
 * empties both fields and makes neither active. The title-bar "完成" button checks the two dates
 * and, if they pass, returns them with dashes changed to dots.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.PickTimeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSelectActivity extends TitleActivity implements PickTimeView.onSelectedChangeListener {

    private Activity mActivity = this;
    private ImageView mIvClear;
    private TextView mTvStart;
    private TextView mTvStop;
    private PickTimeView mDp;
    /**
     * Uses the same yyyy-MM-dd pattern that getCurrentData builds and Date2ms parses, so wheel
     * output, today's date and the shown text can be compared.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date, taken once in initData; tapping either date field resets that field to this
     * value.
     */
    private String currentTime;
    private View view_date_start;
    private View view_date_end;
    /**
     * Which field onSelected writes to: 0 is start, 1 is end. After clearing it is -1, so wheel
     * changes go nowhere until a field is tapped again.
     */
    private int num = -1;

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_time_select, null);
        mTvStart = (TextView) view.findViewById(R.id.tv_date_start);
        mTvStop = (TextView) view.findViewById(R.id.tv_data_end);
        mDp = (PickTimeView) view.findViewById(R.id.dp_time_select);
        mDp.setViewType(1);
        mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
        view_date_start = view.findViewById(R.id.view_date_start);
        view_date_end = view.findViewById(R.id.view_date_end);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("选择时间");
        mTvEnd.setVisibility(View.VISIBLE);
        mTvEnd.setText("完成");
        mDp.setViewType(1);
        // The start field starts active and holds today's date, so the first wheel change edits
        // the start.
        num = 0;
        view_date_start.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
        currentTime = getCurrentData();
        mTvStart.setText(currentTime);
        mTvStart.setTextColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvStart.setOnClickListener(this);
        mTvStop.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mIvTitleBack.setOnClickListener(this);
        mDp.setOnSelectedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clearing resets both underline views and text colors to the neutral colors and
            // leaves neither field active.
            case R.id.iv_clear:
                mTvStart.setText("");
                mTvStop.setText("");
                num = -1;
                view_date_end.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.colorDivider));
                view_date_start.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.colorDivider));
                mTvStart.setTextColor(ActivityCompat.getColor(mActivity, R.color.colorDeepText));
                mTvStop.setTextColor(ActivityCompat.getColor(mActivity, R.color.colorDeepText));
                break;
            case R.id.iv_title_back:
                finish();
                break;
            // Tapping the end field overwrites any end date picked earlier with today's date, then
            // sends later wheel changes to it.
            case R.id.tv_data_end:
                num = 1;
                mDp.setViewType(1);
                mTvStop.setText(currentTime);
                view_date_end.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
                view_date_start.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.colorDivider));
                mTvStart.setTextColor(ActivityCompat.getColor(mActivity, R.color.colorDeepText));
                mTvStop.setTextColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
                break;
            case R.id.tv_date_start:
                num = 0;
                mTvStart.setText(currentTime);
                mDp.setViewType(1);
                view_date_start.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
                mTvStart.setTextColor(ActivityCompat.getColor(mActivity, R.color.holo_red_light));
                view_date_end.setBackgroundColor(ActivityCompat.getColor(mActivity, R.color.colorDivider));
                mTvStop.setTextColor(ActivityCompat.getColor(mActivity, R.color.colorDeepText));
                break;
            case R.id.tv_title_end:
                String mStart = mTvStart.getText().toString().trim();
                String mStop = mTvStop.getText().toString().trim();

                String mNow = getCurrentData();
                // Both fields empty, for example after clearing, still closes with RESULT_OK, and
                // both "start" and "end" are empty strings.
                if (TextUtils.isEmpty(mStop) && TextUtils.isEmpty(mStart)) {
                    Intent intent = new Intent();
                    intent.putExtra("start","");
                    intent.putExtra("end","");
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else if (!TextUtils.isEmpty(mStop) && !TextUtils.isEmpty(mStart)) {
                    // Checks start <= end <= today. Both checks allow equal days, so a one-day
                    // range ending today passes.
                    if (isBeforeNew(mStart, mStop)) {
                        if (isBeforeNew(mStop, mNow)) {
                            Intent intent = new Intent();
                            if (!TextUtils.isEmpty(mStart)){
                                // Every "-" is replaced, so yyyy-MM-dd goes back as yyyy.MM.dd.
                                intent.putExtra("start",mStart.replace("-","."));
                            }else {
                                intent.putExtra("start","");
                            }
                            if (!TextUtils.isEmpty(mStop)){
                                intent.putExtra("end",mStop.replace("-","."));
                            }else {
                                intent.putExtra("end","");
                            }
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        } else {
                            ToastUtil.showToast(mActivity, "结束时间不能晚于当前时间");
                        }
                    } else {
                        ToastUtil.showToast(mActivity, "结束时间不能早于开始时间");
                    }
                } else
                    ToastUtil.showToast(mActivity, "开始和结束时间不能为空");
                break;
        }
    }

    /**
     * Parses yyyy-MM-dd in the device time zone into epoch milliseconds at local midnight. A new
     * formatter is built for each call.
     */
    public  long Date2ms(String s){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long ms = 0;
        try {
            ms=format.parse(s).getTime();
        }catch (Exception e ){
            // unparsable dates count as 0
        }
        return ms;
    }

    /**
     * True when stop is the same day as start or later. The two strings become milliseconds
     * through Date2ms, and a string that does not parse counts as 0.
     */
    private boolean isBeforeNew(String start, String stop) {
        long longStart = 0;
        long longStop = 0;
        long differ = 0;
        longStart=Date2ms(start);
        longStop=Date2ms(stop);
        differ = longStop - longStart;
        if (differ >= 0) {
            return true;
        } else
            return false;
    }

    @Override
    public void onSelected(PickTimeView dp, long date) {
        // The long is read as epoch milliseconds and formatted as yyyy-MM-dd before it goes into
        // the active field.
        String sDate = sdfDate.format(date);
        if (num == 0)
            mTvStart.setText(sDate);
        else if (num == 1)
            mTvStop.setText(sDate);
    }

    /**
     * Builds today's date from the default Calendar. Calendar.MONTH counts from zero, so index 2
     * becomes month 3 and is padded to "03". A day of 5 becomes "05".
     */
    public String getCurrentData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        String sMonth = null;
        if (month <= 9) {
            sMonth = "0" + month;
        } else
            sMonth = "" + month;
        int day = cal.get(Calendar.DATE);
        String sDay = "" + day;
        if (day <= 9)
            sDay = "0" + day;
        return year + "-" + sMonth + "-" + sDay;
    }

    private boolean isBefore(String start, String stop) {
        String[] starts = start.split("\\.");
        String[] stops = stop.split("\\.");
        int mStart = Integer.valueOf(starts[1]);
        int mStop = Integer.valueOf(stops[1]);
        if (mStart == mStop) {
            int sStart = Integer.valueOf(starts[2]);
            int sStop = Integer.valueOf(stops[2]);
            return sStart <= sStop;
        } else {
            return mStart <= mStop;
        }
    }
}
