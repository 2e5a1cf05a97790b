/*
 * Checks a remote update endpoint with the app's version name. When the reply carries a version
 * and a download path, it asks the user to update, and a forced update hides the cancel button. On
 * confirm it requests storage permission (API 23+) and checks the install-unknown-apps permission
 * (API 26+), then enqueues a DownloadManager request to a fixed file under the public Downloads
 * directory. A receiver registered once, tracked by isRegisterTag, handles download completion: it
 * finds the download by downloadId and, on success, checks the APK's package name and signatures
 * against this app before opening the installer.
 */
package com.rallevel.pettybourgeois.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.NewUpDataBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class DownAPKUtils {
    //版本更新
    public static final int REQUEST_UPLOADAPK = 0xb8;
    /**
     * apk下载地址
     */
    private String uploadAPKUrl;

    /**
     * Cast to Activity and FragmentActivity on the dialog, permission and settings paths, so those
     * paths need an Activity context; clear() sets it to null.
     */
    private Context mContext;
    /**
     * Id returned by the latest enqueue; checkStatus looks up only this id, so a second download
     * replaces the one being tracked.
     */
    private long downloadId;
    /**
     * Assigned in downLoadApp; checkStatus depends on it having been set there first.
     */
    private DownloadManager mDownloadManager;
    /**
     * Only decides whether the "already the latest version" toast is shown; the other toasts do
     * not depend on it.
     */
    private boolean isShowToash = false;
    /**
     * True while mReceiver is registered, so downLoadApp registers it only once and clear()
     * unregisters only when this is set.
     */
    private boolean isRegisterTag = false;

    /**
     * Passing true makes a check report "up to date" to the user, which suits a manual check; the
     * other constructor leaves it false.
     */
    public DownAPKUtils(Context context, boolean isShowToash) {
        mContext = context;
        this.isShowToash = isShowToash;
    }

    public DownAPKUtils(Context context) {
        mContext = context;
    }

    /**
     * Set only in showChannel1Notification on API 26+, and checkStatus reads it only under the
     * same version check.
     */
    private NotificationManager notificationManager;
    /**
     * Version string from the last update response that offered a download.
     */
    private String appVersion = null;

    /**
     * Example: a version name "V1.2.3" is lowercased to "v1.2.3", every 'v' is removed to give
     * "1.2.3", and that value is sent as the Version query parameter.
     */
    public void checkAPKVersion() {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        String appVersionName = APKVersionCodeUtils.getVerName(mContext).toLowerCase();
        String cleanAppVersionName = appVersionName.contains("v") ? appVersionName.replace("v", "").toString() : appVersionName;
        String url = String.format("http://update.example:30006/Download/UpdatedVersion?Version=%s", cleanAppVersionName);
        okGoUtils.sendGetRequest(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty reply ends the check without any message.
                if (TextUtils.isEmpty(response.body())) return;
                NewUpDataBean data = GsonUtil.parseBeanWithGson(response.body(), NewUpDataBean.class);
                if (null != data) {
                    // Saved before the version check, so show_assess is updated even when no
                    // update is offered; it is stored as true when IsCheck is 0.
                    SPUtil.setParam(mContext, "show_assess", data.getIsCheck() == 0);
                    // An empty version in the reply means there is no newer release.
                    if (!TextUtils.isEmpty(data.getVersion())) {
                        if (!TextUtils.isEmpty(data.getDownloadPath())) {
                            uploadAPKUrl = data.getDownloadPath();
                            if (TextUtils.isEmpty(uploadAPKUrl)) {
                                ToastUtil.showToast(MyApplication.getMyApplication(), "地址为空,请稍后重试");
                                return;
                            }
                            appVersion = data.getVersion();
                            boolean isNOForce = false;
                            // An IsForcedUpdates value of 1 passes true, which hides the cancel
                            // button so the dialog can only be confirmed; any other value passes
                            // false.
                            showUpdateConfirmDialog(data.getIsForcedUpdates() == 1 ? true : isNOForce);
                        } else {
                            ToastUtil.showToast(mContext, "下载路径获取失败");
                        }
                    } else {
                        if (isShowToash) {
                            ToastUtil.showToast(mContext, "当前已是最新版本");
                        }
                    }
                }
            }

        });
    }

    private void initUpdatePermission() {
        // RxPermissions needs a FragmentActivity. The consumer gets true only if both storage
        // permissions are granted.
        new RxPermissions((FragmentActivity) mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                )//申请权限，一次性申请多个权限
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOK) throws Exception {
                        if (isOK) {
                            installProcess();
                        } else {
                            ToastUtil.showToast(mContext, "您必须同意这些权限才能更新APP~");
                        }
                    }
                });

    }

    /**
     * Returns without showing anything if the context is gone or the activity is finishing, so no
     * window is attached to a dead activity.
     */
    private void showUpdateConfirmDialog(boolean isNOForce) {
        if (null == mContext || ((Activity) mContext).isFinishing()) return;
        final DoubleButtonDialog mDialog = new DoubleButtonDialog(mContext,
                R.style.NoFrameDialogTheme);

        mDialog.create();
        mDialog.setTitle("更新提示");
        mDialog.setMsg("发现新版本，是否下载更新？");
        mDialog.setCancelMsg("以后再说");
        mDialog.show();
        mDialog.hideCancel(isNOForce);
        mDialog.setSureMsg("立即更新");
        // Together with the hidden cancel button, this means a tap outside cannot close a
        // forced-update dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onSure() {
                // Before API 23, permissions are granted at install time, so the flow goes
                // straight to the download and skips installProcess, whose unknown-sources check
                // matters only from API 26.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    initUpdatePermission();
                } else {
                    downLoadApp();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * 8.0及以上安装前需允许安装未知来源应用
     */
    private void installProcess() {
        // When installs from this app are not allowed, only the settings dialog is shown and no
        // download starts here. The settings result goes back to the Activity under
        // REQUEST_UPLOADAPK.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (!b) {
                final DoubleButtonDialog dialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
                dialog.show();
                // The user gets a single confirm button, which leads to the settings screen.
                dialog.hideCancel(true);
                dialog.setSureMsg("好的");
                dialog.setTitle("安装权限");
                dialog.setMsg("您需要打开安装未知应用开关，请去设置中开启此权限");
                dialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        startInstallPermissionSettingActivity();
                        dialog.dismiss();
                    }
                });
            } else {
                downLoadApp();
            }
        } else {
            downLoadApp();
        }
    }

    private void startInstallPermissionSettingActivity() {
        // The "package:" URI opens the unknown-sources toggle for this app only, not the general
        // list.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_UPLOADAPK);
    }

    /**
     * 下载最新app
     */
    public void downLoadApp() {

        ToastUtil.showToast(mContext, "开始下载更新软件,您可在手机状态栏查看下载进度");
        // Stored in the field so that checkStatus can query the same manager once the completion
        // broadcast arrives.
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (TextUtils.isEmpty(uploadAPKUrl)) {
            ToastUtil.showToast(MyApplication.getMyApplication(), "更新失败");
            return;
        }
        Uri uri = Uri.parse(uploadAPKUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(true);
        // The fixed path Downloads/xiaozijia/xiaozijia_1 is rebuilt in installAPK, so the two
        // places must stay in step.
        File externalFilesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xiaozijia");
        // Clears files left by earlier downloads from the directory before the new APK is written
        // to the same name.
        deleteFile(externalFilesDir);
        request.setDestinationUri(Uri.fromFile(new File(externalFilesDir.getAbsoluteFile(), "xiaozijia_1")));
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The APK MIME type lets the system treat the downloaded file as an installable package.
        request.setMimeType("application/vnd.android.package-archive");
        // Below API 26 the download uses DownloadManager's own progress notification; from API 26
        // the app posts its own notification on channel "1".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle("小资家");
            request.setDescription("正在下载中...");
            request.setVisibleInDownloadsUi(true);
        } else {
            showChannel1Notification();
        }
        // Replaces any earlier id, so only this download is looked up on completion.
        downloadId = mDownloadManager.enqueue(request);
        // Registering on mContext only once keeps repeated calls from adding duplicate receivers;
        // the flag is reset wherever the receiver is unregistered.
        if (!isRegisterTag) {
            mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            isRegisterTag = true;
        }
    }

    /**
     * 删除一个目录
     *
     * @param file 目录文件
     */
    private void deleteFile(File file) {

        // Walks the tree recursively and deletes only files, so directories, including the top
        // one, stay in place; a missing path is a no-op.
        if (file.exists()) {

            if (file.isDirectory()) {
                for (File f : file.listFiles()) {
                    if (f.isDirectory()) {
                        deleteFile(f);
                    } else {
                        f.delete();
                    }
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * Calling createNotificationChannel again with id "1" reuses the channel instead of adding
     * another. The notification is posted under id 0x1234. Only called on API 26+, where
     * NotificationChannel exists.
     */
    private void showChannel1Notification() {
        //1.获取NotificationManager，发送通知离不开NotificationManager
        notificationManager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
        //下面的setChannel创建一个("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT)渠道
        NotificationChannel channel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
        //2.配置通道
        channel.enableLights(true);//开启通知指示灯
        channel.setLightColor(Color.GREEN);//指示灯颜色
        channel.setShowBadge(true); //在桌面图标上显示角标
        //3.创建通道
        notificationManager.createNotificationChannel(channel);
        //4.必须为通知设置一个渠道
        Notification.Builder builder = new Notification.Builder(mContext, "1");
        builder.setSmallIcon(R.mipmap.icon_desktop)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_desktop))
                .setContentTitle("小资家")
                .setContentText("正在下载新版本，请稍后...")
                .setAutoCancel(true);
        //5.获取Notification
        Notification notification = builder.build();
        //6.执行通知
        notificationManager.notify(0x1234, notification);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, R.string.app_name,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;//只提醒一次
        notification.flags |= Notification.FLAG_ONGOING_EVENT;//设置常驻
    }


    //接收下载完成的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any download-complete broadcast triggers the check, but the lookup uses the stored
            // downloadId, not the id carried by the intent.
            checkStatus(intent);
        }
    };

    //检查apk下载状态
    private void checkStatus(Intent intent) {
        // Only the successful and failed states act; paused, pending and running just log. A
        // missing row, for example a removed download, does nothing.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = mDownloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.ttt("下载暂停~");
                    break;
                case DownloadManager.STATUS_PENDING:
                    LogUtils.ttt("下载延迟~");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.ttt("正在下载~");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // The channel is deleted only on API 26+, the only versions where it was
                    // created.
                    if (Build.VERSION.SDK_INT >= 26)
                        notificationManager.deleteNotificationChannel("1");
                    LogUtils.ttt("下载成功~");
                    // installAPK unregisters the receiver itself, so this branch does not.
                    installAPK();
                    c.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    c.close();
                    // After a failure the receiver is dropped and the flag reset, so the next
                    // downLoadApp call registers it again.
                    mContext.unregisterReceiver(mReceiver);
                    isRegisterTag = false;
                    if (Build.VERSION.SDK_INT >= 26)
                        notificationManager.deleteNotificationChannel("1");

                    break;
            }
        }
        c.close();
    }

    //读取下载进度
    private void setProgressData(Intent intent, Cursor c) {
        // Layout: index 0 is bytes downloaded, index 1 is the total size, index 2 is the status.
        // Each value starts at -1, -1 and 0 and keeps it when the cursor is null or empty.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        if (c != null && c.moveToFirst()) {
            // 已经下载文件大小
            bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // 下载文件的总大小
            bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // 下载状态
            bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
    }

    /**
     * 安装软件
     */
    private void installAPK() {
        // Must match the destination path built in downLoadApp.
        File externalFilesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_DOWNLOADS), "xiaozijia");
        File downloadFile = new File(externalFilesDir.getAbsoluteFile(), "xiaozijia_1");
        // A file that fails the package and signature check is deleted and the receiver
        // unregistered, so a later download starts with a fresh registration.
        if (!isSignedLikeThisApp(downloadFile)) {
            ToastUtil.showToast(mContext, "更新失败");
            downloadFile.delete();
            mContext.unregisterReceiver(mReceiver);
            isRegisterTag = false;
            return;
        }
        setPermission(downloadFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Android 7.0 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile requires a provider declared with exactly this authority,
            // the package name plus ".fileprovider".
            String authority = mContext.getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(mContext, authority, downloadFile);
            // Without this read grant the installer cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
        }

        // Once the installer has been launched, the receiver is unregistered so later broadcasts
        // do not trigger a second install.
        mContext.startActivity(intent);
        //创建完后，一定要取消广播
        mContext.unregisterReceiver(mReceiver);
        isRegisterTag = false;
    }

    // 校验安装包与当前应用的包名和签名是否一致
    private boolean isSignedLikeThisApp(File apkFile) {
        // Returns true only when the archive parses, its package name equals this app's, it has at
        // least one signature, and its signature array equals the installed one element by element
        // and in order. Example: same package but a different signer gives false. Any exception
        // also gives false.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            return false;
        }
    }

    // 设置文件权限
    private void setPermission(String absolutePath) {
        // Runs chmod in a separate process without waiting for it; a failure to start is only
        // printed.
        String command = "chmod 644 " + absolutePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 确认对话框
     */
    private void showCommonDialog() {
        // Asks whether to go on over mobile data; "continue" starts downLoadApp directly, skipping
        // the permission checks.
        final DoubleButtonDialog mDialog = new DoubleButtonDialog(mContext,
                R.style.NoFrameDialogTheme);

        mDialog.create();
        mDialog.setMsg("您当前使用的移动网络，是否继续更新？");
        mDialog.setCancelMsg("取消");
        mDialog.setSureMsg("继续");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onSure() {
                downLoadApp();
                mDialog.dismiss();
            }
        });
    }

    public int getAppVersionCode() {
        // Stays -1 when the package lookup throws.
        int verCode = -1;
        try {
            verCode = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return verCode;
    }

    /**
     * 判断网络类型是否是WiFi
     */
    private boolean isWifi() {
        // Returns false when there is no connectivity service or no active network, or when the
        // active network is not Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public void clear() {
        // Unregisters only when the flag says the receiver is still registered. The context is
        // then dropped, so this instance must not be used again after clear().
        if (mReceiver != null && mContext != null && isRegisterTag) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (mContext != null) {
            mContext = null;
        }
    }
}
