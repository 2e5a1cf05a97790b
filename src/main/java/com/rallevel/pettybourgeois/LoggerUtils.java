/*
 * Fills an error record with the Android ID and the current time, writes a one-line summary and
 * the full JSON to Logger, then posts that same JSON to the error-log URL through OkGo without
 * waiting for the reply. Callers reach it through getInstance.
 */
package com.rallevel.pettybourgeois;

import android.content.Context;
import android.provider.Settings;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.bean.ErrorLogInfo;
import com.rallevel.pettybourgeois.net.HttpUrl;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;

/**
 * Records failed HTTP requests: each log gets the device id and the time, goes to the log, and
 * is sent to the server's error-log endpoint. A failure to send it is not logged again.
 */
public class LoggerUtils {

    private static LoggerUtils sInstance;

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Synchronized so two threads calling it first at the same moment cannot each build an
     * instance.
     */
    public static synchronized LoggerUtils getInstance() {
        if (sInstance == null) {
            sInstance = new LoggerUtils();
        }
        return sInstance;
    }

    public void saveLogE(ErrorLogInfo errorLogInfo) {
        Context context = MyApplication.getMyApplication();
        // With no Application object yet, DeviceId keeps whatever value the caller set.
        if (context != null) {
            errorLogInfo.DeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        errorLogInfo.ExceptionDate = mDateFormat.format(new Date());
        // Serialised only after DeviceId and ExceptionDate are set, so the log and the upload both
        // carry them.
        String json = GsonUtil.parseJsonWithBean(errorLogInfo);
        Logger.e(errorLogInfo.ShortMessage + " " + errorLogInfo.RequestUrl);
        Logger.json(json);

        PostRequest postRequest = OkGo.post(HttpUrl.SAVE_ERROR_LOG);
        postRequest.upString(json, MediaType.parse("application/json"));
        // The reply body is not read.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }
}
