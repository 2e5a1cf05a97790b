/*
 * A call-confirmation dialog with title, name and number texts and two buttons. Callers call
 * create, which shows the dialog so that onCreate has bound the text views, and then set the
 * texts. setTitle or setMsg called before that would hit null views. Either button dismisses the
 * dialog; only the call button reaches the listener.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

/**
 * 拨打电话弹窗：标题、联系人姓名和号码，取消与拨打两个按钮
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvPhone;
    private CallPhoneDialogListener mListener;

    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone);
        mTvTitle = (TextView) findViewById(R.id.tv_call_phone_title);
        mTvName = (TextView) findViewById(R.id.tv_call_phone_name);
        mTvPhone = (TextView) findViewById(R.id.tv_call_phone_number);
        findViewById(R.id.tv_call_phone_cancel).setOnClickListener(this);
        findViewById(R.id.tv_call_phone_call).setOnClickListener(this);
    }

    /**
     * Shows the dialog, as DoubleButtonDialog does, so the texts can be set right after this call.
     * The panel takes 80% of the screen width.
     */
    @Override
    public void create() {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen, for example 864 px on a display 1080 px wide.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * @param name  联系人姓名
     * @param phone 联系电话
     */
    public void setMsg(String name, String phone) {
        mTvName.setText(name);
        mTvPhone.setText(phone);
    }

    public void setOnCallPhoneDialogListener(CallPhoneDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs first, so the dialog is already closed when onCall runs; the cancel button
        // does nothing more.
        dismiss();
        if (v.getId() == R.id.tv_call_phone_call && mListener != null) {
            mListener.onCall();
        }
    }

    public interface CallPhoneDialogListener {
        void onCall();
    }
}
