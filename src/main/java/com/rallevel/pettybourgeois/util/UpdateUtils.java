/*
 * Offers an app update. showUpdateConfirmDialog asks the user, and on confirm, download queues the
 * APK at mDownUrl with the system DownloadManager into update.apk under the app's external
 * downloads folder. A receiver on the application context waits for the completion broadcast
 * carrying this download's id, unregisters itself, and opens the package installer on the file.
 * setDownUrl must be called before the user confirms, or download only shows a toast.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.io.File;

/**
 * App update: compares versions, asks the user, downloads the new APK with DownloadManager into
 * the app's external files and opens the installer when the download completes.
 */
public class UpdateUtils {

    /** Update type whose dialog has no cancel button. */
    private static final int TYPE_FORCED = 1;

    private final Context mContext;
    private final int mType;
    private String mDownUrl;
    /**
     * Stays -1 until a download is queued; the receiver matches broadcast ids against it.
     */
    private long mDownloadId = -1;

    public UpdateUtils(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /** This app's versionCode, compared with the server's latest version. */
    public int getAppVersionCode() {
        try {
            // Falls back to 0 when the package lookup fails.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void setDownUrl(String downUrl) {
        mDownUrl = downUrl;
    }

    public void showUpdateConfirmDialog() {
        // Skips the dialog when the context is an activity that is already finishing; any other
        // context goes on to show it.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        final DoubleButtonDialog dialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        dialog.create();
        dialog.setTitle("更新提示");
        dialog.setMsg("发现新版本，是否下载更新？");
        dialog.setCancelMsg("以后再说");
        dialog.setSureMsg("立即更新");
        dialog.show();
        // For type 1 the cancel button is hidden, and with the next line an outside tap cannot
        // close the dialog either.
        dialog.hideCancel(mType == TYPE_FORCED);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                dialog.dismiss();
                download();
            }
        });
    }

    private void download() {
        if (TextUtils.isEmpty(mDownUrl)) {
            ToastUtil.showToast(mContext, "下载路径获取失败");
            return;
        }
        // Every download uses the same update.apk path, so any earlier file is removed before the
        // new one is queued.
        final File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownUrl));
        request.setDestinationUri(Uri.fromFile(apk));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mDownloadId = manager.enqueue(request);
        ToastUtil.showToast(mContext, "开始下载更新软件,您可在手机状态栏查看下载进度");

        // The receiver is registered on the application context so that it can outlive the screen
        // that started the download; it unregisters itself once its own download completes.
        final Context appContext = mContext.getApplicationContext();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for other download ids are ignored and leave the receiver
                // registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                // DownloadManager sends the completion broadcast for failed downloads too, so
                // whether the file exists decides between installing and showing a failure toast.
                if (apk.exists()) {
                    install(appContext, apk);
                } else {
                    ToastUtil.showToast(appContext, "下载失败");
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in here is the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
