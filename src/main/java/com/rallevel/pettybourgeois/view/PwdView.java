/*
 * Handles six-digit payment password entry. The constructor inflates the layout, adds six equal
 * boxes in a row and subscribes to the VirtualKeyboardView. Digits are appended to mPassword,
 * which showBoxes mirrors as dots, and the sixth digit fires OnPasswordInputFinish. The entry
 * stays until clearPassword. The cancel image, the forget text and the keyboard are exposed
 * through getters for the host to wire up.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 6位支付密码输入：密码框、金额、忘记密码和数字键盘。输满6位时回调密码
 */
public class PwdView extends LinearLayout {

    private static final int LENGTH = 6;

    /**
     * Holds at most LENGTH digits and is the only copy of the entry.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private ImageView mImgCancel;
    private TextView mTvForget;
    private TextView mTvPrice;
    private VirtualKeyboardView mKeyboard;
    private OnPasswordInputFinish mOnFinish;

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pwd, this, true);
        mImgCancel = (ImageView) findViewById(R.id.iv_pwd_cancel);
        mTvForget = (TextView) findViewById(R.id.tv_pwd_forget);
        mTvPrice = (TextView) findViewById(R.id.tv_pwd_price);
        mKeyboard = (VirtualKeyboardView) findViewById(R.id.vkv_pwd_keyboard);

        LinearLayout boxes = (LinearLayout) findViewById(R.id.ll_pwd_boxes);
        // 1dp converted to pixels and truncated, but never below one pixel.
        int gap = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.WHITE);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The first box gets no left margin, so gaps sit only between boxes.
            lp.leftMargin = i == 0 ? 0 : gap;
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }

        mKeyboard.setOnKeyInputListener(new VirtualKeyboardView.OnKeyInputListener() {
            @Override
            public void onDigit(String digit) {
                // Digits after the sixth are ignored, so the callback cannot fire again until a
                // delete or clear.
                if (mPassword.length() >= LENGTH) {
                    return;
                }
                mPassword.append(digit);
                showBoxes();
                // Fires when the length reaches six. Deleting one digit and typing another fires
                // it again.
                if (mPassword.length() == LENGTH && mOnFinish != null) {
                    mOnFinish.inputFinish(mPassword.toString());
                }
            }

            @Override
            public void onDelete() {
                // Delete on an empty entry does nothing.
                if (mPassword.length() > 0) {
                    mPassword.deleteCharAt(mPassword.length() - 1);
                    showBoxes();
                }
            }
        });
    }

    /**
     * Each entered digit shows as a dot.
     */
    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        mOnFinish = onFinish;
    }

    public void clearPassword() {
        // Empties both the entry and the dots, so input restarts at the first box.
        mPassword.setLength(0);
        showBoxes();
    }

    /**
     * @param price 支付金额，原样显示
     */
    public void setPrice(String price) {
        mTvPrice.setText(price);
    }

    /**
     * The host attaches its own click handling to the returned views.
     */
    public ImageView getImgCancel() {
        return mImgCancel;
    }

    public TextView getTvForget() {
        return mTvForget;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return mKeyboard;
    }

    public interface OnPasswordInputFinish {
        void inputFinish(String password);
    }
}
