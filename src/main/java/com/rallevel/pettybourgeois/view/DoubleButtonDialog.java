/*
 * Two-button dialog with title, message, cancel and confirm buttons that forwards taps to a
 * listener without dismissing itself. Views exist only after onCreate, which runs on the first
 * show(). The overridden create() shows the dialog, hides the message, sets the width to 80% of
 * the screen and makes it non-cancelable, so text setters should follow create(). hideCancleButton
 * switches to a one-button, left-aligned, cancelable layout.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 双按钮弹窗
 */
public class DoubleButtonDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity mActivity;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mTvCancel;
    private TextView mTvSure;
    private DoubleButtonDialogListener mDialogListener;
    private View vMiddleLine;

    public DoubleButtonDialog(Context context) {
        super(context);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException. It is
        // kept for reading the display size in create().
        mActivity = (AppCompatActivity) context;
    }

    public DoubleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_double_button_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_double_button_dialog_title);
        mTvMsg = (TextView) findViewById(R.id.tv_double_button_dialog_msg);
        mTvCancel = (TextView) findViewById(R.id.tv_double_button_dialog_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_double_button_dialog_sure);
        vMiddleLine = findViewById(R.id.v_middle_line);

        initListener();
    }

    public void setTitleSize(float size) {
        mTvTitle.setTextSize(size);
    }

    @Override
    public void create() {
        // show() comes first so onCreate has created the views. setMsg("") then hides the message,
        // so any message has to be set after create().
        show();
        setMsg("");
        //设置dialog在屏幕中的布局
        Window window = getWindow();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gives 80% of the display width, for example 1080 px → 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
        // Overrides a setCancelable(true) from an earlier hideCancleButton call, so call that
        // method after create().
        setCancelable(false);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    /**
     * Makes the title visible and centered, and null or empty text gives a blank title. Calling it
     * after hideCancleButton undoes that method's left alignment of the title.
     */
    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Empty text removes the message view from the layout instead of leaving a blank line.
     */
    public void setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        } else {
            mTvMsg.setVisibility(View.GONE);
        }
    }

    public void setCancelMsg(String msg) {
        mTvCancel.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    public void setSureMsg(String msg) {
        mTvSure.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }

    /**
     * The null checks let this run before the views exist, but then only setCancelable(true) takes
     * effect. Passing false re-shows the cancel button and divider, yet still left-aligns the
     * texts and makes the dialog cancelable.
     */
    public void hideCancleButton(boolean isHideCancel) {
        if (null != mTvCancel) {
            mTvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        }
        if (null != vMiddleLine) {
            vMiddleLine.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        }
        if (null != mTvTitle) {
            mTvTitle.setGravity(Gravity.LEFT);
        }
        if (null != mTvMsg) {
            mTvMsg.setGravity(Gravity.LEFT);
        }
        setCancelable(true);
    }

    /**
     * Hides only the cancel button, leaving the divider, gravity and cancelability unchanged;
     * passing false does nothing.
     */
    public void hideCancel(boolean isHideCancel) {
        if (isHideCancel) {
            if (null != mTvCancel) {
                mTvCancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog, and with no listener set a tap has no effect.
        switch (v.getId()) {
            case R.id.tv_double_button_dialog_cancel:
                if (null != mDialogListener) {
                    mDialogListener.onCancel();
                }
                break;
            case R.id.tv_double_button_dialog_sure:
                if (null != mDialogListener) {
                    mDialogListener.onSure();
                }
                break;
        }
    }

    public void setOnDoubleButtonDialogListener(DoubleButtonDialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    public interface DoubleButtonDialogListener {
        void onCancel();

        void onSure();
    }
}
