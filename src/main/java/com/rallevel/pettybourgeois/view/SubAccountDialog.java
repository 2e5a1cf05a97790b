/*
 * Shows a dialog from the view_sub_account layout at 80 percent of the screen width; it cannot be
 * cancelled and closes only through its OK view. The constructors cast the context to
 * AppCompatActivity, whose window manager supplies the display width in onCreate. create() is
 * overridden to do nothing, so the content is built only when the dialog is first shown and
 * onCreate runs.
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
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

public class SubAccountDialog extends Dialog implements View.OnClickListener {


    /**
     * Kept to read the display size; construction throws ClassCastException if the context is not
     * an AppCompatActivity.
     */
    private AppCompatActivity mActivity;
    private TextView mTvOk;

    public SubAccountDialog(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
    }

    public SubAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sub_account);
        Window window = getWindow();
        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1080 pixels wide gives an 864-pixel dialog; the height is left as the
        // window already had it.
        lp.width = (int)(defaultDisplay.getWidth() * 0.8);
        window.setAttributes(lp);
        // The back key cannot close it; tv_sub_account_ok, through cancel(), is the only way out.
        setCancelable(false);
        initView();
    }

    public void initView() {
        mTvOk = (TextView) findViewById(R.id.tv_sub_account_ok);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_account_ok:
                cancel();
                break;
            default:
                break;
        }
    }

    // 不提前创建对话框
    @Override
    public void create() {
    }
}
