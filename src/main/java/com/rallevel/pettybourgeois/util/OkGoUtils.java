/*
 * Wraps OkGo to send GET and POST requests and hand each response back to a caller's
 * MyOkGoCallback. Every public method builds a request and replaces its User-Agent with
 * Constant.ZXJ_USER_AGENT. Some methods also add an Authorization header built from the token type
 * and access token stored through SPUtil. Each request runs with an anonymous StringCallback,
 * which OkGo calls in the order onStart, then onSuccess or onError, then onFinish. That callback
 * shows and dismisses the instance's single loading dialog and forwards events to the caller,
 * subject to the activity not finishing. A 401 in onSuccess, or in onError when the error has a
 * body, counts as an expired login: the code toasts, closes all activities through
 * ActivityController and starts LoginActivity; every onError also writes an ErrorLogInfo through
 * LoggerUtils.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.bugly.crashreport.CrashReport;
import com.rallevel.pettybourgeois.LoggerUtils;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.ErrorLogInfo;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

import java.text.SimpleDateFormat;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ok go网络请求框架封装类
 */

public class OkGoUtils {


    private SimpleDateFormat logDate = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");//日志的时间格式

    /**
     * Must be an Activity. Every callback casts it to Activity to check isFinishing, and it is
     * also the context for toasts, SPUtil reads, resources and LoginActivity.actionStart.
     */
    private Context mContext;
    /**
     * One dialog per OkGoUtils instance, shared by every request sent through it. Each onFinish
     * dismisses it if it is showing, so with two overlapping requests the first one to finish
     * hides it for both.
     */
    private LoadingDailog mDialog;
    /**
     * Defaults to true. Only sendGetRequest and sendPostNoHeadRequest read it; the other methods
     * that show the dialog ignore it.
     */
    private boolean isShowLoadDialog = true;


    /**
     * Builds the dialog once, up front. Because it is cancelable and closes on an outside touch,
     * the user can close it while a request is still running. The context passed here must be an
     * Activity for the later casts.
     */
    public OkGoUtils(Context context) {
        this.mContext = context;
        mDialog = new LoadingDailog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Stored on the instance, so the value applies to every later call of sendGetRequest and
     * sendPostNoHeadRequest until it is changed again.
     */
    public void isShowload(boolean isShowload) {
        this.isShowLoadDialog = isShowload;
    }

    /**
     * 发送get请求(不含Authorization)
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendGetRequest(final String url, final MyOkGoCallback myOkGoCallback) {
        // No Authorization header is added, so this method needs no stored token. The only header
        // it sets is the app User-Agent.
        GetRequest getRequest = OkGo.get(url)
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog appears only when the activity is not finishing and isShowLoadDialog
                // is true. The caller's onStart runs in either case.
                if (!((Activity) mContext).isFinishing() && isShowLoadDialog) {
                    mDialog.show();
                }
                myOkGoCallback.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A 401 that arrives in onSuccess is handled here and the caller's onSuccess is
                // skipped. finishAll closes the open activities first, then LoginActivity is
                // started from mContext.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    myOkGoCallback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mContext == null) {
                    return;
                }
                // The caller's onFinish is not delivered while the activity is finishing. In the
                // GET methods it runs before the dialog is dismissed.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onFinish();
                }
                // The isShowing check also covers calls where isShowLoadDialog kept the dialog
                // hidden.
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                okhttp3.Response response1 = response.getRawResponse();
                // The log entry pairs the request url with the raw okhttp response as converted by
                // GsonUtil.parseJsonWithBean. It is saved before any toast, whatever the error
                // code.
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                // Code-specific handling runs only when the error carries a body. With an empty
                // body the caller's onError is called and no toast is shown.
                if (!TextUtils.isEmpty(response.body())) {
                    // A code of -1 is reported to the user as a network problem, and the caller's
                    // onError is not called on this branch.
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        try {
                            // For any other code the body is parsed as JSON and its Errors field
                            // is toasted. optString yields an empty string when the key is absent.
                            // A body that is not JSON is only printed. The caller's onError runs
                            // after either outcome.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    myOkGoCallback.onError(response);
                }
                // Here the dialog is dismissed last, after the caller has seen the error. The POST
                // methods dismiss it at the start of onError.
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * 发送有Head的get请求
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendGetRequestUseHead(final String url, final MyOkGoCallback myOkGoCallback) {
        // Token type and access token come from SPUtil with empty-string defaults. If either is
        // empty the method returns before building a request, so none of the caller's callbacks
        // ever fire.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        // Authorization is the token type and access token joined by one space. For example, type
        // Bearer and token abc123 give the header value Bearer abc123.
        GetRequest getRequest = OkGo.get(url)
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .headers("Content-Type", "application/json")
                .headers("Authorization", tokenType + " " + accessToken);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Both the dialog and the caller's onStart depend only on the activity not
                // finishing; isShowLoadDialog is not consulted.
                if (!((Activity) mContext).isFinishing()) {
                    mDialog.show();
                    myOkGoCallback.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    // Only for the user-info endpoint, matched by exact string equality including
                    // the trailing slash. The body is parsed into UserInfoBean and its Phone is
                    // set as the crash reporter's user id before the caller sees the response.
                    if (TextUtils.equals(url, "http://www.app-host.example:30006/api/Account/UserInfo/")) {
                        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            //Bugly 上报用户标识
                            CrashReport.setUserId(userInfoBean.Phone);
                        }
                    }
                    // An empty body is not forwarded. The caller's onSuccess is skipped and a
                    // failure toast is shown instead.
                    if (response != null && !TextUtils.isEmpty(response.body())) {
                        myOkGoCallback.onSuccess(response);
                    } else {
                        ToastUtil.showToast(mContext, "获取信息失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mContext == null) {
                    return;
                }
                // Same order as sendGetRequest: the caller's onFinish comes first, then the shared
                // dialog is dismissed if it is still showing.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onFinish();
                }
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                okhttp3.Response response1 = response.getRawResponse();
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    // Unlike sendGetRequest, an empty error body also shows the R.string.net_error
                    // toast before the caller's onError is called.
                    ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                    myOkGoCallback.onError(response);
                }
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * 发送有Head的get请求,但是没有加载框
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendGetRequestUseHeadNoLoading(final String url, final MyOkGoCallback myOkGoCallback) {
        // Same token precondition and headers as sendGetRequestUseHead. This method never shows or
        // dismisses the dialog.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        GetRequest getRequest = OkGo.get(url)
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .headers("Content-Type", "application/json")
                .headers("Authorization", tokenType + " " + accessToken);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only the caller's onStart is gated on the activity not finishing; there is no
                // dialog to show.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    // Reports the same user id for the user-info endpoint as
                    // sendGetRequestUseHead. Here, though, the response is passed to onSuccess
                    // even when its body is empty.
                    if (TextUtils.equals(url, "http://www.app-host.example:30006/api/Account/UserInfo/")) {
                        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            //Bugly 上报用户标识
                            CrashReport.setUserId(userInfoBean.Phone);
                        }
                    }
                    myOkGoCallback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mContext == null) {
                    return;
                }
                // With no dialog involved, onFinish only forwards to the caller, and skips that
                // while the activity is finishing.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                okhttp3.Response response1 = response.getRawResponse();
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    // With an empty error body only the net_error toast appears. The caller's
                    // onError is not invoked on this path, so the caller receives just onStart and
                    // onFinish.
                    ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                }
            }
        });
    }

    /**
     * post请求(含有Head)
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendPostRequest(final String url, final Map<String, ?> paramMap, final MyOkGoCallback myOkGoCallback) {
        // Same token precondition as the authorized GET methods. The map is typed Map<String, ?>,
        // so callers may pass any value type.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        PostRequest postRequest = OkGo.post(url)
                .headers("Content-Type", "application/json")
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .headers("Authorization", tokenType + " " + accessToken);
        // A non-empty map becomes the JSON body through JSONObject(Map); for example, {id=5} posts
        // {"id":5}. A null or empty map sends no JSON body and sets isSpliceUrl(true) instead.
        if (paramMap != null && paramMap.size() > 0) {
            postRequest.upJson(new JSONObject(paramMap));
        } else {
            postRequest.isSpliceUrl(true);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // isShowLoadDialog is ignored; the dialog shows whenever the activity is not
                // finishing.
                if (!((Activity) mContext).isFinishing()) {
                    mDialog.show();
                    myOkGoCallback.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    myOkGoCallback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mContext == null) {
                    return;
                }
                // For POST the dialog is dismissed before the caller's onFinish, which is the
                // reverse of the GET order.
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The dialog goes away at the start of onError, so the toasts below show without
                // it, and the later onFinish finds it no longer showing.
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                okhttp3.Response response1 = response.getRawResponse();
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        // jsonObject is only used inside the try. A JSONException leaves the
                        // Errors toast unshown but still reaches the caller's onError.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    // An empty error body shows net_error and still calls the caller's onError.
                    ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                    myOkGoCallback.onError(response);
                }
            }
        });
    }

    /**
     * post请求(含有Head),无加载框
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendPostRequestNoLoading(final String url, final Map<String, Object> paramMap, final MyOkGoCallback myOkGoCallback) {
        // Behaves like sendPostRequest without the dialog. The map here must be Map<String,
        // Object>.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        PostRequest postRequest = OkGo.post(url)
                .headers("Content-Type", "application/json")
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .headers("Authorization", tokenType + " " + accessToken);
        // Same body rule as sendPostRequest: a non-empty map becomes the JSON body, otherwise
        // isSpliceUrl(true) is set.
        if (paramMap != null && paramMap.size() > 0) {
            postRequest.upJson(new JSONObject(paramMap));
        } else {
            postRequest.isSpliceUrl(true);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only the caller's onStart is gated on the activity state; no dialog is shown.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    myOkGoCallback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mContext == null) {
                    return;
                }
                // Only the caller's onFinish runs here, and only while the activity is not
                // finishing.
                if (!((Activity) mContext).isFinishing()) {
                    myOkGoCallback.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                okhttp3.Response response1 = response.getRawResponse();
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    // As in sendGetRequestUseHeadNoLoading, an empty error body produces only the
                    // net_error toast and the caller's onError is not called.
                    ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                }
            }
        });
    }

    /**
     * post请求(不含Authorization)
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendPostNoHeadRequest(final String url, final Map<String, Object> paramMap, final MyOkGoCallback myOkGoCallback) {
        // No token lookup and no Authorization header, so this request is sent even when SPUtil
        // holds no tokens.
        PostRequest postRequest = OkGo.post(url);
        // Same body rule as sendPostRequest. The User-Agent is set on the request after the body
        // is chosen.
        if (paramMap != null && paramMap.size() > 0) {
            postRequest.upJson(new JSONObject(paramMap));
        } else {
            postRequest.isSpliceUrl(true);
        }
        postRequest
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (!((Activity) mContext).isFinishing()) {
                            // The second of the two methods that honour isShowLoadDialog. The
                            // caller's onStart still needs the activity not to be finishing.
                            if (isShowLoadDialog) {
                                mDialog.show();
                            }
                            myOkGoCallback.onStart(request);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            myOkGoCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mContext == null) {
                            return;
                        }
                        // The context is cast once and reused for both checks. The dialog is
                        // dismissed before the caller's onFinish, as in the other POST methods.
                        Activity activity = (Activity) mContext;
                        if (!activity.isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (!activity.isFinishing()) {
                            myOkGoCallback.onFinish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        okhttp3.Response response1 = response.getRawResponse();
                        ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                        // The short message also carries the posted parameters, converted by
                        // GsonUtil.parseJsonWithBean, so the log shows what was sent.
                        errorLogInfo.ShortMessage = "post请求失败 参数：" + GsonUtil.parseJsonWithBean(paramMap);
                        LoggerUtils.getInstance().saveLogE(errorLogInfo);
                        if (!TextUtils.isEmpty(response.body())) {
                            if (response.code() == -1) {
                                ToastUtil.showToast(mContext, "请检查网络");
                            } else if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String errors = jsonObject.optString("Errors");
                                    ToastUtil.showToast(mContext, errors);
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }
                                myOkGoCallback.onError(response);
                            }
                        } else {
                            // An empty error body gives only the net_error toast; the caller's
                            // onError is not called.
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                        }
                    }
                });
    }

    /**
     * 发送Bean的POST请求
     *
     * @param url                   请求路径
     * @param myOkGoCallback        callback回调
     * @param object                传递的对象
     */
    public void sendPostRequestWithBean(final String url, final Object object, final MyOkGoCallback myOkGoCallback) {
        // Needs both stored tokens and a non-null object. If either is missing the method returns
        // before any callback fires.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        if (object == null) {
            return;
        }
        // Only Authorization and User-Agent are set as headers. The JSON content type comes from
        // the MediaType passed to upString.
        PostRequest postRequest = OkGo.post(url)
                .headers("Authorization", tokenType + " " + accessToken);
        // A String is posted unchanged under application/json. Any other object is first converted
        // by GsonUtil.parseJsonWithBean; for example, the string {"a":1} goes out exactly as
        // given.
        if (object instanceof String) {
            postRequest.upString((String) object, MediaType.parse("application/json"));
        } else {
            postRequest.upString(GsonUtil.parseJsonWithBean(object), MediaType.parse("application/json"));
        }
        postRequest
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isShowLoadDialog is ignored. Both the dialog and the caller's onStart
                        // depend only on the activity not finishing.
                        if (!((Activity) mContext).isFinishing()) {
                            mDialog.show();
                            myOkGoCallback.onStart(request);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            myOkGoCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mContext == null) {
                            return;
                        }
                        if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (!((Activity) mContext).isFinishing()) {
                            myOkGoCallback.onFinish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        okhttp3.Response response1 = response.getRawResponse();
                        ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                        // The logged parameters are the object run through GsonUtil, which
                        // includes the case where it was already a String.
                        errorLogInfo.ShortMessage = "post请求失败 参数：" + GsonUtil.parseJsonWithBean(object);
                        LoggerUtils.getInstance().saveLogE(errorLogInfo);
                        if (!TextUtils.isEmpty(response.body())) {
                            if (response.code() == -1) {
                                ToastUtil.showToast(mContext, "请检查网络");
                            } else if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String errors = jsonObject.optString("Errors");
                                    ToastUtil.showToast(mContext, errors);
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }
                                myOkGoCallback.onError(response);
                            }
                        } else {
                            // With an empty error body, code 500 is shown as a network problem and
                            // any other code as net_error. The caller's onError follows in both
                            // cases.
                            if (response.code() == 500) {
                                ToastUtil.showToast(mContext, "请检查网络");
                            } else {
                                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_error));
                            }
                            myOkGoCallback.onError(response);
                        }
                    }
                });
    }

    /**
     * 发送Bean的POST请求(不含Head)
     *
     * @param url    请求路径
     * @param object 传递的对象
     */
    public void sendPostRequestWithBeanNoHeader(final String url, final Object object, final MyOkGoCallback myOkGoCallback) {
        // Only the null-object check applies: no tokens are read and no Authorization header is
        // sent.
        if (object == null) {
            return;
        }
        PostRequest postRequest = OkGo.post(url);
        if (object instanceof String) {
            postRequest.upString((String) object, MediaType.parse("application/json"));
        } else {
            postRequest.upString(GsonUtil.parseJsonWithBean(object), MediaType.parse("application/json"));
        }
        postRequest
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog depends on the activity not finishing, but the caller's
                        // onStart always runs.
                        if (!((Activity) mContext).isFinishing()) {
                            mDialog.show();
                        }
                        myOkGoCallback.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            myOkGoCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mContext == null) {
                            return;
                        }
                        if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // After the mContext null check, the caller's onFinish runs without the
                        // isFinishing test the other methods apply.
                        myOkGoCallback.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        okhttp3.Response response1 = response.getRawResponse();
                        ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                        errorLogInfo.ShortMessage = "post请求失败 参数：" + GsonUtil.parseJsonWithBean(object);
                        LoggerUtils.getInstance().saveLogE(errorLogInfo);
                        if (!TextUtils.isEmpty(response.body())) {
                            if (response.code() == -1) {
                                ToastUtil.showToast(mContext, "请检查网络");
                            } else if (401 == response.code()) {
                                ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                                ActivityController.finishAll();
                                LoginActivity.actionStart(mContext);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    String errors = jsonObject.optString("Errors");
                                    ToastUtil.showToast(mContext, errors);
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }
                                myOkGoCallback.onError(response);
                            }
                        } else {
                            // With an empty error body, code 500 shows the network toast and other
                            // codes a generic failure toast. The caller's onError is not called on
                            // this path.
                            if (response.code() == 500) {
                                ToastUtil.showToast(mContext, "请检查网络");
                            } else {
                                ToastUtil.showToast(mContext, "请求失败");
                            }
                        }
                    }
                });
    }

    /**
     * 发送Get请求(不含Head)
     *
     * @param url             请求地址
     * @param myOkGoCallback callback回调
     */
    public void sendGetRequestNoHeader(final String url, final MyOkGoCallback myOkGoCallback) {
        // Sends the same request as sendGetRequest, but the dialog ignores isShowLoadDialog and
        // the error handling below differs.
        GetRequest getRequest = OkGo.get(url)
                .removeHeader("User-Agent")
                .headers("User-Agent", Constant.ZXJ_USER_AGENT);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog and the caller's onStart are both skipped while the activity is
                // finishing.
                if (!((Activity) mContext).isFinishing()) {
                    mDialog.show();
                    myOkGoCallback.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    myOkGoCallback.onSuccess(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The caller's onFinish runs first and unconditionally, before the mContext null
                // check and without the isFinishing test.
                myOkGoCallback.onFinish();
                if (mContext == null) {
                    return;
                }
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!((Activity) mContext).isFinishing() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // response.toString() is toasted for every error before the body is checked. An
                // error with a body therefore also gets a second, code-specific toast.
                ToastUtil.showToast(mContext, response.toString());
                okhttp3.Response response1 = response.getRawResponse();
                ErrorLogInfo errorLogInfo = new ErrorLogInfo(url, GsonUtil.parseJsonWithBean(response1));
                errorLogInfo.ShortMessage = "请求失败";
                LoggerUtils.getInstance().saveLogE(errorLogInfo);
                if (!TextUtils.isEmpty(response.body())) {
                    if (response.code() == -1) {
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else if (401 == response.code()) {
                        ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                        ActivityController.finishAll();
                        LoginActivity.actionStart(mContext);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errors = jsonObject.optString("Errors");
                            ToastUtil.showToast(mContext, errors);
                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }
                        myOkGoCallback.onError(response);
                    }
                } else {
                    // An empty error body gives a generic failure toast; the caller's onError is
                    // not called.
                    ToastUtil.showToast(mContext, "请求失败");
                }
            }
        });
    }

    /**
     * Lets a caller close the shared dialog itself, for example before onFinish arrives. It does
     * nothing when the dialog is not showing.
     */
    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
