/* Stand-in for PickerView 3.x's TimePickerView: one column per field switched on by setType
 * (year, month, day, hour, minute, second), each with "+" and "-" to step it within the range,
 * and "确定" reports the date to the OnTimeSelectListener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date = Calendar.getInstance();
    private final String[] labels;
    private final TextView[] valueViews = new TextView[FIELDS.length];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean isDialog;
        private boolean isCenterLabel = true;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private boolean outSideCancelable = true;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * The flag is kept but never read here, so the picker always shows over the activity's
         * content, unlike the library, which shows it in a dialog when this is true.
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        labels = builder.labels;
        setOutSideCancelable(builder.outSideCancelable);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < builder.type.length && builder.type[i]) {
                contentContainer.addView(column(i), new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private LinearLayout column(final int index) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(stepButton("+", index, 1));
        valueViews[index] = new TextView(context);
        valueViews[index].setTextSize(18);
        valueViews[index].setPadding(0, dp(8), 0, dp(8));
        column.addView(valueViews[index]);
        column.addView(stepButton("-", index, -1));
        return column;
    }

    private TextView stepButton(String text, final int index, final int delta) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), dp(4), dp(16), dp(4));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries into larger fields, so "+" on month 12 gives January of the
                // next year, unlike the library's wheels, which each change only their own column.
                date.add(FIELDS[index], delta);
                clampAndShow();
            }
        });
        return button;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        clampAndShow();
    }

    private void clampAndShow() {
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (valueViews[i] != null) {
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                valueViews[i].setText(value + (labels[i] == null ? "" : labels[i]));
            }
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
