package com.rallevel.pettybourgeois;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application. It keeps itself in a static field so code without a Context (utils,
 * receivers) can reach SharedPreferences, toasts and system services.
 *
 * The HTTP client and the logger are set up at start. The push SDK and crash reporting (Bugly),
 * third-party services, start only once the user has signed in (and so agreed to the privacy
 * policy): at start when a sign-in is stored, otherwise from LoginFragment through initSDK().
 */
public class MyApplication extends Application {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static MyApplication sMyApplication;

    private boolean mSdkStarted;

    public static MyApplication getMyApplication() {
        return sMyApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sMyApplication = this;

        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.getInstance().init(this);

        if (!TextUtils.isEmpty((String) SPUtil.getParam(this, "store_access_token", ""))) {
            initSDK();
        }
    }

    /**
     * Starts the push SDK; later calls do nothing.
     */
    public void initSDK() {
        if (mSdkStarted) {
            return;
        }
        mSdkStarted = true;
        JPushInterface.init(this);
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
    }
}
