/*
 * Shows one news item's web page and lets the user share it once they confirm a
 * permission-explanation dialog. actionStart passes the item as a Parcelable extra, and initData
 * reads it back. initData then builds the share dialog from the item's URL, title, text and image,
 * and loads the URL into the WebView. Tapping the title bar's end icon opens the permission
 * dialog, whose confirm button shows the share dialog. When the share dialog's callback reports
 * success, the latest permission dialog's selection state is saved. onActivityResult passes
 * results on to the share SDK, and onDestroy releases the WebView.
 */
package com.rallevel.pettybourgeois.activity.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.UMShareAPI;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.InfoBean;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;
import com.rallevel.pettybourgeois.view.ShareDialog;

import java.io.ByteArrayOutputStream;

public class InfoDetailActivity extends TitleActivity {

    private Context mContext = this;
    /**
     * Extra key that both actionStart and initData use.
     */
    private static final String INFO_BEAN = "info_bean";
    private WebView mWebView;
    private ShareDialog mShareDialog;
    /**
     * Stays null when the activity was started without the extra; onClick checks it before
     * offering to share.
     */
    private InfoBean.DataBean.ListBean mInfoBean;
    /**
     * Holds the permission dialog opened most recently; it is null until the share icon is first
     * tapped, so the share callback checks it.
     */
    private PermissionExpDialog dialog;

    public static void actionStart(Context mContext, InfoBean.DataBean.ListBean infoBean) {
        Intent intent = new Intent(mContext, InfoDetailActivity.class);
        intent.putExtra(INFO_BEAN, infoBean);
        mContext.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // mWebView is assigned here, and initData uses it without a null check.
        View view = View.inflate(this, R.layout.activity_info_detail, null);

        mWebView = (WebView) view.findViewById(R.id.webView_act_info_detail);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("资讯详情");
        mIvEnd.setVisibility(View.VISIBLE);
        mIvEnd.setImageResource(R.mipmap.icon_info_share);

        // With no item, the whole block is skipped: no share dialog is built and no page is
        // loaded.
        mInfoBean = getIntent().getParcelableExtra(INFO_BEAN);
        if (mInfoBean != null) {
            // TextUtils.isEmpty treats null as empty, so the share text falls back to Subject when
            // Description is null or "".
            mShareDialog = new ShareDialog(InfoDetailActivity.this, R.style.NoFrameDialogTheme, mInfoBean.FromUrl, mInfoBean.Title, TextUtils.isEmpty(mInfoBean.Description) ? mInfoBean.Subject : mInfoBean.Description, mInfoBean.ImgUrl, new CallBack() {
                @Override
                public void callBack(boolean isSuccess, Object data) {
                    // A failed share is ignored; only a success saves the permission dialog's
                    // state.
                    if(isSuccess){
                        if (dialog != null) {
                            dialog.saveSelectState(true);
                        }
                    }
                }
            });

            mWebView.loadUrl(mInfoBean.FromUrl);
            WebSettings settings = mWebView.getSettings();
            settings.setBuiltInZoomControls(true);     //设置支持缩放
            // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true); // 缩放至屏幕的大小
            settings.setJavaScriptEnabled(true);   //设置webview支持javascript脚本

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens in this same WebView, and returning true stops the system
                    // from handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK can finish a share that went through another app's
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private byte[] bitmap2Bytes(Bitmap bm, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxSize && options != 10) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Routes share icon taps to onClick.
        mIvEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_title_end:
                // Without an item there is nothing to share, so a failure toast is shown instead.
                if (mInfoBean != null) {
                    showPermissionExpDialog();
                } else {
                    ToastUtil.showToast(this, "分享失败");
                }
                break;

        }
    }

    private void showPermissionExpDialog() {
        // Each tap creates a new dialog and overwrites the field, so the share callback updates
        // the newest one.
        dialog = new PermissionExpDialog(InfoDetailActivity.this);
        dialog.show();
        dialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onSure() {
                // This is reached only when mInfoBean is non-null, and initData creates
                // mShareDialog in that same case.
                mShareDialog.show();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPermissionType(PermissionTypeEnum.SHARE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying frees the WebView's resources, and clearing the field stops a second destroy.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
