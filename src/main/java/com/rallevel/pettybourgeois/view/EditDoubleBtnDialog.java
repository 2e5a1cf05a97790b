/*
 * Shows a modal dialog with a nickname input and cancel and confirm buttons, 70% of the screen
 * wide. A confirm tap checks that the trimmed input is 4 to 20 characters long and calls the
 * listener's onSure only then; a shorter or longer entry shows a toast instead. onSure receives no
 * text, so the listener reads the input from the public mEtInputNickName field, which is set only
 * after create() has shown the dialog.
 */
package com.rallevel.pettybourgeois.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * <p>Description: 输入框弹出对话框</p>
 */
public class EditDoubleBtnDialog extends Dialog implements View.OnClickListener {


    private AppCompatActivity mActivity;

    public EditText mEtInputNickName;
    private TextView mTvCancel, mTvSure;

    private EditDoubleButtonDialogListener mDialogListener;

    public EditDoubleBtnDialog(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
    }

    public EditDoubleBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Both constructors cast the context, so it must be an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_edit_double_button_dialog);

        mEtInputNickName = (EditText) findViewById(R.id.et_edit_double_button_dialog_msg);
        mTvCancel = (TextView) findViewById(R.id.tv_edit_double_button_dialog_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_edit_double_button_dialog_sure);

        initListener();
    }

    public void create() {
        show();
        Window window = getWindow();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 720 pixels wide gives a dialog 504 pixels wide.
        lp.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(lp);
        // The back key cannot close the dialog; it stays open until the caller dismisses it.
        setCancelable(false);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_double_button_dialog_cancel:
                if (mDialogListener != null) {
                    mDialogListener.onCancel();
                }
                break;
            case R.id.tv_edit_double_button_dialog_sure:
                // The length check sits inside the null test, so with no listener registered a
                // confirm tap does nothing, not even show the toast.
                if (mDialogListener != null) {
                    String newName = mEtInputNickName.getText().toString()
                            .trim();
                    // Both bounds are inclusive after trimming. "  abc  " becomes "abc", length 3,
                    // and is refused, while "abcd" is accepted. The dialog stays open either way.
                    if (newName.length() < 4 || newName.length() > 20) {
                        ToastUtil.showToast(mActivity, "昵称长度为4-20");
                    } else {
                        mDialogListener.onSure();
                    }

                }
                break;
        }
    }

    public void setOnEditDoubleButtonDialogListener(EditDoubleButtonDialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    public interface EditDoubleButtonDialogListener {
        void onCancel();

        void onSure();
    }
}
