/*
 * Builds a numeric keypad in code as four rows of three TextViews over a grey background.
 * One-character keys send their digit to OnKeyInputListener, and the delete key calls onDelete.
 * The remaining key, back, gets no handler here and is handed out through getLayoutBack. The
 * listener setter and interface are package-private, so only classes in this package, such as
 * PwdView, can subscribe.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0、删除键，左下角为返回键（点击行为由使用者设置）
 */
public class VirtualKeyboardView extends LinearLayout {

    /**
     * Read row by row at index row * 3 + col, so "返回" sits bottom left and "删除" bottom right.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "返回", "0", "删除"};

    private View mLayoutBack;
    private OnKeyInputListener mListener;

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#d2d5db"));
        int gap = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        // The top padding and each key's left and bottom margins let the grey background show
        // through as thin lines around the keys.
        setPadding(0, gap, 0, 0);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                // final so the click listener captures this key's own label.
                final String key = KEYS[row * 3 + col];
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
                // Length is the digit test: every digit label has one character, and both function
                // labels have two.
                boolean digit = key.length() == 1;
                // Function keys match the background, so only digit keys stand out as white.
                tv.setBackgroundColor(digit ? Color.WHITE : Color.parseColor("#d2d5db"));
                LayoutParams lp = new LayoutParams(0, keyHeight, 1);
                lp.setMargins(col == 0 ? 0 : gap, 0, 0, gap);
                line.addView(tv, lp);
                if (digit) {
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onDigit(key);
                            }
                        }
                    });
                } else if ("删除".equals(key)) {
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onDelete();
                            }
                        }
                    });
                } else {
                    // Only "返回" reaches this branch, so it becomes the view that getLayoutBack
                    // returns, with no click listener attached here.
                    mLayoutBack = tv;
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 返回键
     */
    public View getLayoutBack() {
        return mLayoutBack;
    }

    void setOnKeyInputListener(OnKeyInputListener listener) {
        mListener = listener;
    }

    interface OnKeyInputListener {
        void onDigit(String digit);

        void onDelete();
    }
}
