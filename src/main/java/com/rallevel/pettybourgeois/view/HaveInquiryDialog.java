/*
 * Shows a modal dialog with a title and three choices (yes, no and cancel), sized to 70% of the
 * screen width. Each tap is routed by view id to the matching method of one
 * HaveInquiryDialogListener. Nothing happens when no listener is set, and no tap dismisses the
 * dialog. The title can be set only after create() has shown the dialog, because the views are
 * bound in onCreate.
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

public class HaveInquiryDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity mActivity;

    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mTvYes;
    private TextView mTvNo;
    private TextView mTvCancel;

    private HaveInquiryDialogListener mDialogListener;

    public HaveInquiryDialog(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
    }

    public HaveInquiryDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Both constructors cast the context, so it must be an AppCompatActivity; create() needs
        // its window manager.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_have_inquiry);

        mTvTitle = (TextView) findViewById(R.id.tv_have_inquiry_title);
        mTvMsg = (TextView) findViewById(R.id.tv_have_inquiry_msg);
        mTvYes = (TextView) findViewById(R.id.tv_have_inquiry_yes);
        mTvNo = (TextView) findViewById(R.id.tv_have_inquiry_no);
        mTvCancel = (TextView) findViewById(R.id.tv_have_inquiry_cancel);

        initListener();
    }

    public void create(){
        show();
        Window window = getWindow();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1440 pixels wide gives a dialog 1008 pixels wide.
        lp.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(lp);
        // The back key cannot dismiss the dialog; only the caller can close it.
        setCancelable(false);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvYes.setOnClickListener(this);
        mTvNo.setOnClickListener(this);
    }

    /**
     * This method takes a String, so it overloads Dialog.setTitle instead of overriding it. Calls
     * with a String argument land here and write to the layout's own title view, and null or empty
     * text shows as blank.
     */
    public void setTitle(String msg){
        mTvTitle.setText(TextUtils.isEmpty(msg) ? "":msg);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without effect; only the three buttons are registered with
        // this listener.
        switch (v.getId()){
            case R.id.tv_have_inquiry_cancel:
                if (mDialogListener != null){
                    mDialogListener.onCancel();
                }
                break;
            case R.id.tv_have_inquiry_no:
                if (mDialogListener != null){
                    mDialogListener.onNo();
                }
                break;
            case R.id.tv_have_inquiry_yes:
                if (mDialogListener != null){
                    mDialogListener.onYes();
                }
                break;
        }
    }

    public void setOnHaveInquiryDialogListener(HaveInquiryDialogListener dialogListener){
        this.mDialogListener = dialogListener;
    }

    public interface HaveInquiryDialogListener{
        void onYes();
        void onNo();
        void onCancel();
    }
}
