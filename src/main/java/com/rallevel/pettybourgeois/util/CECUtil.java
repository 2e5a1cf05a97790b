/*
 * Connects the app to a customer-service chat through the hyphenate helpdesk ChatClient. getCEC
 * fetches chat credentials from the server, starts a login with them and stores them in
 * preferences under cec_user_name and cec_user_pwd. loginCEC later reads those keys back, so
 * getCEC must have stored them first. toChatActivity takes the nickname from the stored userInfo
 * JSON and either opens the chat screen at once or logs in and opens it from the login callback.
 * logoutCEC ends the session, and hideMidKeys masks part of a user name for display.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.CECInfo;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

public class CECUtil {


    /**
     * 获取环信CEC账号
     */
    public static void getCEC(final Context context, OkGoUtils okGOUtils) {
        // A null OkGoUtils means no request is sent and nothing is stored.
        if (okGOUtils != null) {
            String url = "http://www.service.example:30006/api/v1/KeFu/GetEasemobUserInfo";
            okGOUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null && !TextUtils.isEmpty(response.body())) {
                        CECInfo cecInfo = GsonUtil.parseBeanWithGson(response.body(), CECInfo.class);
                        if (cecInfo == null) return;
                        String userName = cecInfo.UserName;
                        String password = cecInfo.Passworld;
                        try {
                            // Returning here also skips the preference writes below, so
                            // credentials are stored only when a ChatClient instance exists.
                            if(ChatClient.getInstance() == null) return;
                            ChatClient.getInstance().login(userName, password, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }catch (Exception e){

                        }
                        // These writes run right after the asynchronous login is started, whatever
                        // its outcome, including when the login call threw and the exception was
                        // swallowed.
                        SPUtil.setParam(context, "cec_user_name", userName);
                        SPUtil.setParam(context, "cec_user_pwd", password);
                    }

                }
            });
        }

    }


    /**
     * 登录CEC
     *
     * @param context
     * @param nikeName
     */
    public static void loginCEC(Context context, String nikeName) {
        // Both values default to an empty string, which sends the flow to the toast branch instead
        // of a login.
        String username = (String) SPUtil.getParam(context, "cec_user_name", "");
        String password = (String) SPUtil.getParam(context, "cec_user_pwd", "");
        try {
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                ChatClient.getInstance().login(username, password, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The cast requires the passed context to be a BaseActivity; the chat
                        // screen opens only after a successful login.
                        toChart((BaseActivity) context, nikeName);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.d("--------登录失败---------\n失败码：" + i + "-----------失败信息" + s);
                        ToastUtil.showToast(context, "客服系统登录失败！");
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            } else {
                ToastUtil.showToast(context, "聊天服务器连接失败，请稍后再试试");
                return;
            }
        } catch (Exception e){
            ToastUtil.showToast(context, "聊天服务器连接失败，请稍后再试试. ");
        }

    }

    public static boolean toChatActivity(Activity context) {
        String nickName = "";
        String userInfo = (String) SPUtil.getParam(context, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if (userInfoBean != null)
                nickName = userInfoBean.Nickname;
        }
        // A false result means the chat has not opened yet; it opens later from the login success
        // callback, or a toast reports the failure.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            loginCEC(context, nickName);
            return false;
        } else {
            toChart(context, nickName);
            return true;
        }

    }

    private static void toChart(Activity context, String nickName) {
        // The chat title falls back to "Unknown" when no nickname was found.
        context.startActivity(new IntentBuilder(context)
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setTitleName(TextUtils.isEmpty(nickName) ? "Unknown" : nickName)
                .build());
    }


    /**
     * 注销CEC
     *
     */
    public static void logoutCEC() {
        // Logout is skipped when the client has no chat manager.
        if(ChatClient.getInstance().chatManager() == null) return;
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Replaces the characters at indices 3 through 6 with '*' for strings longer than six
     * characters. For example, "13812345678" becomes "138****5678", and a seven-character string
     * keeps only its first three. Shorter, empty or null input is returned unchanged.
     */
    public static String hideMidKeys(String username) {
        String result = username;
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < result.length(); i++) {
                char key = result.charAt(i);
                if (i >= 3 && i <= 6) {
                    builder.append('*');
                } else {
                    builder.append(key);
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
