/*
 * Shows a modal dialog holding a title, an optional message, an embedded WebView, and cancel and
 * confirm buttons whose clicks are forwarded to a DoubleButtonDialogListener. The views are only
 * looked up in onCreate, which Dialog runs on the first show. So create() should be called before
 * the setters that touch views, and setUrl is ignored until then. create() also sizes the window
 * to 80% of the display width and turns off cancelling, while hideCancelButton turns cancelling
 * back on. Back presses are swallowed unless setCanceledOnTouchOutside(true) was called.
 */
package com.rallevel.pettybourgeois.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;

public class WebViewDialog extends Dialog implements View.OnClickListener {

    /**
     * The context must be an AppCompatActivity, because the cast reference is used in create() to
     * read the display size; any other context fails with a ClassCastException here.
     */
    public WebViewDialog(Context context) {
        super(context);
        mActivity = (AppCompatActivity) context;
    }

    public WebViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (AppCompatActivity) context;

    }

    private WebView wv;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mTvCancel;
    private TextView mTvSure;
    private AppCompatActivity mActivity;
    private View vMiddleLine;
    /**
     * Receives onSure and onCancel; it may stay null, in which case button clicks do nothing.
     */
    private DoubleButtonDialogListener mDialogListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_webview);

        mTvTitle = findViewById(R.id.tv_double_button_dialog_title);
        mTvMsg = findViewById(R.id.tv_double_button_dialog_msg);
        mTvCancel = findViewById(R.id.tv_double_button_dialog_cancel);
        mTvSure = findViewById(R.id.tv_double_button_dialog_sure);
        vMiddleLine = findViewById(R.id.v_middle_line);

        // Must follow setContentView, because initWebView looks up the WebView in the inflated
        // layout.
        initWebView();
        initListener();
    }

    public void setTitleSize(float size) {
        mTvTitle.setTextSize(size);
    }

    /**
     * Shows first so that onCreate has bound the views before setMsg runs; the empty message hides
     * the message view. For a display 1080 pixels wide, the window becomes 1080 * 0.8 = 864 pixels
     * wide.
     */
    public void create() {
        show();
        setMsg("");
        Window window = getWindow();
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(params);
        // 设置点击屏幕Dialog不消失
        setCancelable(false);
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    public void setTitle(String s) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // Null and empty text both become an empty string, but the title still stays visible and
        // centred.
        mTvTitle.setText(TextUtils.isEmpty(s) ? "" : s);
    }

    public void setMsg(String s) {
        if (!TextUtils.isEmpty(s)) {
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(s);
        } else {
            // GONE rather than INVISIBLE, so an empty message takes no space in the layout.
            mTvMsg.setVisibility(View.GONE);
        }
    }

    public void setCancelMsg(String s) {
        mTvCancel.setText(TextUtils.isEmpty(s) ? "" : s);
    }

    public void setSureMsg(String s) {
        mTvSure.setText(TextUtils.isEmpty(s) ? "" : s);
    }


    public interface DoubleButtonDialogListener {
        void onSure();

        void onCancel();
    }

    public void setUrl(String url) {
        if (wv != null)
            wv.loadUrl(url);
    }

    /**
     * Whatever the flag, this also left-aligns the title and message and makes the dialog
     * cancelable again, undoing create(). The middle divider is hidden or shown together with the
     * button.
     */
    public void hideCancelButton(boolean hideeCancel) {
        if (mTvCancel != null) {
            mTvCancel.setVisibility(hideeCancel ? View.GONE : View.VISIBLE);
        }
        if (vMiddleLine != null) {
            vMiddleLine.setVisibility(hideeCancel ? View.GONE : View.VISIBLE);
        }
        if (mTvTitle != null) {
            mTvTitle.setGravity(Gravity.LEFT);
        }
        if (mTvMsg != null) {
            mTvMsg.setGravity(Gravity.LEFT);
        }
        setCancelable(true);
    }

    /**
     * Only ever hides: passing false leaves the current visibility unchanged, and the divider is
     * not touched.
     */
    public void hideCancel(boolean hideeCancel) {
        if (hideeCancel) {
            if (mTvCancel != null) {
                mTvCancel.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        wv = findViewById(R.id.wv);
        if (Build.VERSION.SDK_INT >= 21) {
            wv.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebSettings mWebSettings = wv.getSettings();
        if (Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            mWebSettings.setAllowFileAccessFromFileURLs(false);

        }
        //支持DOM存储
        mWebSettings.setDomStorageEnabled(true);

        //缓存相关
        mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多8M
        // One private app directory is shared by the app cache, the geolocation database and the
        // web database; the cap set above is 8 * 1024 * 1024 = 8388608 bytes.
        final String cacheDirPath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebSettings.setAppCachePath(cacheDirPath);
        mWebSettings.setGeolocationDatabasePath(cacheDirPath);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDatabasePath(cacheDirPath);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        //js相关
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //是否可以缩放，默认true
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWebSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件

        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Clicks only notify the listener and neither branch dismisses the dialog, so closing it
        // is left to the listener.
        switch (v.getId()) {
            case R.id.tv_double_button_dialog_cancel:
                if (mDialogListener != null)
                    mDialogListener.onCancel();
                break;
            case R.id.tv_double_button_dialog_sure:
                if (mDialogListener != null)
                    mDialogListener.onSure();
                break;
        }
    }


    /**
     * Mirrors the last value passed to setCanceledOnTouchOutside, and is the only thing that lets
     * onBackPressed close the dialog.
     */
    private boolean cancelOut = false;

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOutside) {
        super.setCanceledOnTouchOutside(canceledOutside);
        this.cancelOut = canceledOutside;
    }

    @Override
    public void onBackPressed() {  //一定想办法让系统不要做主动取消的行为。
        // With the default false, back presses are ignored entirely, even after
        // setCancelable(true).
        if (!cancelOut)  //如果调用者事先设置了“不允许外围操作”，那么就不用判断下面的逻辑了
            return;
        super.onBackPressed();
    }


    public void setOnDoubleButtonDialogListener(DoubleButtonDialogListener listener) {
        mDialogListener = listener;
    }
}
