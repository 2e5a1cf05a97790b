/*
 * Shows a web page whose URL comes in the DETAIL_URL extra. A loading dialog is shown when each
 * page starts and hidden when it finishes. The back key and any link whose URL contains "backpage"
 * go through jsBack, which steps back in the WebView history or, when there is none, closes the
 * activity. Every other link loads in the same WebView. Tapping the bottom bar opens a two-button
 * dialog to call a fixed number, which dials only when CALL_PHONE permission is already granted.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

public class WebPageActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tvConnectKeFu)
    TextView mTvConnectKeFu;
    @BindView(R.id.llBottomBtn)
    LinearLayout mLlBottomBtn;
    private ImmersionBar mImmersionBar;
    private DoubleButtonDialog mDialog;
    /**
     * This number is both the dialog title and the target of the tel: call URI.
     */
    private String tel = "0755-00000000";
    public static final String DETAIL_URL = "sell_project_detail_url";
    private String mUrl;
    private LoadingDailog mLoadingDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // The status bar is set up before setContentView, with dark text on white, and the
        // keyboard handling is turned on.
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
        setContentView(R.layout.activity_web_page);
        ButterKnife.bind(this);
        // The extra may be missing, in which case initView returns early and the WebView stays
        // blank.
        mUrl = getIntent().getStringExtra(DETAIL_URL);
        initView();
    }


    private void initView() {
        // The dialog is created before the early return, so the bottom bar can still open it even
        // when there is no URL.
        mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);

        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        Logger.d("-------------------加载地址 = " + mUrl);
        mWebView.loadUrl(mUrl);
        WebSettings settings = mWebView.getSettings();
        // DOM storage and JavaScript are turned on so the loaded page's scripts can run.
        settings.setDomStorageEnabled(true);
        // 设置WebView是否使用缩放功能
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new loading dialog is built and shown each time a page starts; onPageFinished
                // hides the one held in mLoadingDailog.
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("======================= 加载的地址 = " + url);
                // Any URL containing "backpage" acts as a back command instead of being loaded.
                if (url.contains("backpage")) {
                    jsBack();
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView this code has handled the URL, either by
                // loading it here or by going back.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly while the WebView has history to go back
        // through.
        jsBack();
    }

    @JavascriptInterface
    public void jsBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.llBottomBtn)
    public void onViewClicked() {
        showDia();
    }

    private void showDia() {
        // create runs again on every tap, before the title, button texts and listener are set.
        mDialog.create();
        mDialog.setTitle(tel);
        mDialog.setCancelMsg("取消");
        mDialog.setSureMsg("呼叫");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                ToastUtil.showToast(WebPageActivity.this, "已取消");
                mDialog.dismiss();
            }

            @Override
            public void onSure() {
                mDialog.dismiss();
                // Without the permission, API 23 and later ask for it, and this tap ends without
                // dialing. A later tap dials once the permission is granted. Below API 23 the
                // method just returns.
                if (ActivityCompat.checkSelfPermission(WebPageActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        int REQUEST_CODE_CONTACT = 111;
                        String[] permissions = {Manifest.permission.CALL_PHONE};
                        //验证是否许可权限
                        requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    }
                    return;
                } else {
                    // ACTION_CALL places the call straight away instead of opening the dialer.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                    startActivity(intent);
                }

            }

        });
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        // The dialog can be cancelled by the back key or by a touch outside it.
        mLoadingDailog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        mLoadingDailog.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideProgressDialog() {
        // The null check covers the case where a page finishes before any dialog was created.
        if (mLoadingDailog != null && mLoadingDailog.isShowing()) {
            mLoadingDailog.dismiss();
        }
    }

}
