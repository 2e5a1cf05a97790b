/*
 * Shows a modal prompt with an optional message line and two text buttons, sized to 70% of the
 * screen width, and reports which button was tapped to one registered listener. Callers construct
 * it with an AppCompatActivity, call create() to show it, and then set the message and button
 * texts and register a DoubleButtonDialogListener. A tap does not dismiss the dialog, and it does
 * nothing when no listener is set.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 双按钮提示弹窗
 */
public class DoubleButtonNoTitleDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity mActivity;
    private TextView mTvMsg;
    private TextView mTvCancel;
    private TextView mTvSure;

    private DoubleButtonDialogListener mDialogListener;

    public DoubleButtonNoTitleDialog(Context context) {
        super(context);
        // The cast requires the context to be an AppCompatActivity, because create() reads its
        // window manager; any other Context throws ClassCastException here.
        mActivity = (AppCompatActivity) context;
    }

    public DoubleButtonNoTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_double_button_no_title_dialog);

        mTvMsg = (TextView) findViewById(R.id.tv_double_button_dialog_msg);
        mTvCancel = (TextView) findViewById(R.id.tv_double_button_dialog_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_double_button_dialog_sure);

        initListener();
    }

    public void create(){
        // show() runs onCreate on first use, and onCreate binds the views, so the setters only
        // work after this call. setMsg("") then hides the message line until a non-empty message
        // is set.
        show();
        setMsg("");
        Window window = getWindow();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1080 pixels wide gives a dialog 756 pixels wide; the height keeps the
        // value from the layout.
        lp.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(lp);
        // The back key cannot dismiss the dialog, so the caller has to dismiss it.
        setCancelable(false);
    }

    private void initListener(){
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    /**
     * 设置提示文字信息
     * @param msg
     */
    public void setMsg(String msg){
        // Null or empty text hides the view with GONE, which also takes the line out of the
        // layout, instead of showing a blank line.
        if (!TextUtils.isEmpty(msg)){
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        }else {
            mTvMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置取消按钮文字信息
     * @param msg
     */
    public void setCancelMsg(String msg){
        mTvCancel.setText(TextUtils.isEmpty(msg)?"":msg);
    }

    /**
     * 设置确认按钮文字信息
     * @param msg
     */
    public void setSureMsg(String msg){
        mTvSure.setText(TextUtils.isEmpty(msg)?"":msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_double_button_dialog_cancel:
                if (mDialogListener != null){
                    mDialogListener.onCancel();
                }
                break;
            case R.id.tv_double_button_dialog_sure:
                if (mDialogListener != null){
                    mDialogListener.onSure();
                }
                break;
        }
    }

    public void setOnDoubleButtonDialogListener(DoubleButtonDialogListener dialogListener){
        this.mDialogListener = dialogListener;
    }

    public interface DoubleButtonDialogListener{
        void onCancel();
        void onSure();
    }
}
