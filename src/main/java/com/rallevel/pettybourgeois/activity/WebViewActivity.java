/*
 * Hosts a WebView in the app's title-bar screen, configured from the four intent extras that
 * actionStart sets. getContentView builds and configures the WebView. initData reads the extras,
 * sets the title and the optional right-hand button, and loads the URL, so it relies on
 * getContentView having run first. Clicks on that button go through onClick to saveFile, which
 * hands the URL to the system DownloadManager. Back walks the page history before leaving, and
 * onDestroy stops and destroys the WebView.
 */
package com.rallevel.pettybourgeois.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * Shows a web page under the app's title bar. With a right-hand button text (e.g. "保存") the
 * button saves the shown file to the Downloads folder under the given file name.
 */
public class WebViewActivity extends TitleActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RIGHT_TEXT = "right_text";
    private static final String EXTRA_FILE_NAME = "file_name";

    private WebView mWebView;
    private String mUrl;
    private String mFileName;
    /**
     * True when the caller gave a title; otherwise the page's own title is shown.
     */
    private boolean mFixedTitle;

    /**
     * Plain browsing: with no fixed title and no right-hand button, the header follows the page's
     * own title.
     */
    public static void actionStart(Context context, String url) {
        actionStart(context, url, null, null, null);
    }

    public static void actionStart(Context context, String url, String title, String rightText, String fileName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RIGHT_TEXT, rightText);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_web_view, null);
        setCurActivity(this);

        mWebView = (WebView) view.findViewById(R.id.wv_web_view);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on so that script-driven pages work; wide viewport
        // together with overview mode scales the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title given by the caller always wins; an empty page title leaves the current
                // header text unchanged.
                if (!mFixedTitle && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        mFileName = intent.getStringExtra(EXTRA_FILE_NAME);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String rightText = intent.getStringExtra(EXTRA_RIGHT_TEXT);

        // Null and empty both count as no title, so passing "" also lets the page title take over.
        mFixedTitle = !TextUtils.isEmpty(title);
        mTvTitle.setText(mFixedTitle ? title : "");
        // Without button text the button is hidden entirely, so saveFile cannot be reached.
        if (!TextUtils.isEmpty(rightText)) {
            mTvEnd.setText(rightText);
            mTvEnd.setVisibility(View.VISIBLE);
        } else {
            mTvEnd.setVisibility(View.GONE);
        }

        // With no URL the WebView stays blank; saveFile reports the empty address on its own.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The button reports to this activity's onClick, which passes the click to the base class
        // first.
        mTvEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_title_end) {
            saveFile();
        }
    }

    /**
     * Downloads the shown URL into the public Downloads folder, named after the file name the
     * caller gave plus the URL's extension.
     */
    private void saveFile() {
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtil.showToast(this, "文件地址为空");
            return;
        }
        // Example: file name 合同 and a URL ending in /a.pdf give 合同.pdf. With no file name, the
        // current time in milliseconds is used as the name. A URL with no recognizable extension
        // gets no suffix.
        String name = TextUtils.isEmpty(mFileName) ? String.valueOf(System.currentTimeMillis()) : mFileName;
        String extension = MimeTypeMap.getFileExtensionFromUrl(mUrl);
        if (!TextUtils.isEmpty(extension)) {
            name = name + "." + extension;
        }
        // Anything thrown while building or enqueuing the request, such as a URL that is not HTTP
        // or HTTPS, ends in the failure toast instead of a crash.
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            // The toast only means the download was queued; completion shows in the system
            // notification requested above.
            ToastUtil.showToast(this, "开始保存：" + Environment.DIRECTORY_DOWNLOADS + "/" + name);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "保存失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the screen only when there is
        // none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops loading and destroys the WebView before the base teardown, and nulls the field so
        // that the null check in onBackPressed holds afterwards.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
