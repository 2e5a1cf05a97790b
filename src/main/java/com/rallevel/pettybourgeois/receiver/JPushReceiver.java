/*
 * Handles JPush broadcasts: every action's extras are logged, and only an opened notification
 * leads to a screen, chosen from the notification's extra JSON. The stored user info decides a
 * role code (1, 2, 3 or -1), and the appSkip value in the extra picks the target. The helpers
 * isCompanyAssount, commonAppSkip and actionActivity read the role, parsed extra, order id and
 * bundle from fields that onReceive and goToActivity set, so those must run first. Each launch
 * through actionActivity also records a refresh_role flag through SPUtil.
 */
package com.rallevel.pettybourgeois.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.activity.assess.AssessListActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.CompanyPermissionManagerActivity;
import com.rallevel.pettybourgeois.activity.my.company.DeRelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.NewPersonEnterproseInfoActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseRequestActivity;
import com.rallevel.pettybourgeois.activity.my.company.QuotaApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.RelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.my.company.SubAccountListActivity;
import com.rallevel.pettybourgeois.activity.my.company.TimesApplyForListActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.bean.JpushUserInfoBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 接收器，处理推送相关的广播，点击通知时跳转到对应页面。
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * The fields below are per-broadcast state: they are set in onReceive and goToActivity, then
     * read by the launch helpers instead of being passed as arguments.
     */
    private Context mContext;
    private JpushUserInfoBean jub;
    private Bundle bundle;
    private String orderId;
    /**
     * Role code from goToActivity: 1 for AccountType 2 with an EnterpriseUserId, 2 for AccountType
     * 2 without one, 3 for AccountType 0, and -1 for anything else.
     */
    private int type;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Everything sits inside one catch of Exception, so a parsing failure or a missing value
        // is only logged with its text instead of propagating out of onReceive.
        try {
            bundle = intent.getExtras();
            // printBundle runs before the action is examined, so the extras are logged whatever
            // the action turns out to be.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //打开自定义的 Activity
                goToActivity(bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "异常-----" + e.toString());
        }


    }

    private void goToActivity(Bundle bundle) {
        // The saved userInfo JSON (default empty string) is the only login check. If it does not
        // parse to a UserInfoBean, the login screen opens with FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting an activity from a non-activity context, and the
        // notification's target is dropped.
        String userinfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userinfo, UserInfoBean.class);
        if (userInfoBean == null) { //没登陆去登陆
            mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // Reset to -1 on every call so a role from an earlier broadcast cannot carry over; an
        // AccountType other than 0 or 2 keeps -1. Example: AccountType 2 with an empty
        // EnterpriseUserId gives 2.
        type = -1;
        if (userInfoBean.AccountType == 2 && !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
            //企版
            type = 1;
        } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
            //企版
            type = 2;
        } else if (userInfoBean.AccountType == 0) {
            //个人
            type = 3;
        }
        // The notification's extra JSON carries the target: with no extra, nothing opens.
        // Otherwise its order id is kept in a field for the helpers, and its appSkip code selects
        // the screen.
        String jumpInfo = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(jumpInfo)) {
            jub = GsonUtil.parseBeanWithGson(jumpInfo, JpushUserInfoBean.class);
            orderId = jub.getOrderId();
            int appSkip = jub.getAppSkip();
            // Codes without a case do nothing. Codes 40 and 43 open only for role 1, and 41 only
            // for role 2; otherwise they return silently. Codes routed through commonAppSkip send
            // role -1 to login and open the target for any other role. Codes 20 to 23 and 25 go
            // through isCompanyAssount, which may pick a different screen by role. Example: role 2
            // with code 40 opens nothing.
            switch (appSkip) {
                case 40:  //次数申请待审
                    if (type != 1) {
                        return;
                    }
                    commonAppSkip(TimesApplyForListActivity.class);
                    break;
                case 20: //子账户列表
                    isCompanyAssount(SubAccountListActivity.class);
                    break;
                case 21:
                    isCompanyAssount(QuotaApplicationActivity.class);
                    break;
                case 22://关联申请(待审核)
                    isCompanyAssount(RelateApplicationActivity.class);
                    break;
                case 23://解除关联
                    isCompanyAssount(DeRelateApplicationActivity.class);
                    break;
                case 24: //账户安全
                    commonAppSkip(AccountSafetyActivity.class);
                    break;
                // Code 25 reaches isCompanyAssount, which checks for 25 itself; for roles 2 and 3
                // it may open a different screen depending on the notification title.
                case 25: //个人账户关联通过
                    isCompanyAssount(QuotaApplicationActivity.class);
                    break;
                case 26:
                    commonAppSkip(QuickAssessResultActivity.class);
                    break;
                case 27: //所有测评订单
                    commonAppSkip(AssessListActivity.class);
                    break;
                case 28:
                    commonAppSkip(InquiryDetailActivity.class);
                    break;
                case 29:
                    commonAppSkip(InquirySheetDetailActivity.class);
                    break;
                case 30:
                    commonAppSkip(ForecastDetailActivity.class);
                    break;
                case 31:
                    commonAppSkip(FirstAssessReportDetailActivity.class);
                    break;
                case 32:
                    commonAppSkip(OrderDetailActivity.class);
                    break;
                case 43:
                    if (type != 1) {
                        return;
                    }
                    commonAppSkip(CompanyPermissionManagerActivity.class);
                    break;
                case 51:
                    commonAppSkip(PersonEnterpriseRequestActivity.class);
                    break;
                case 41:
                    if (type != 2) {
                        return;
                    }
                    commonAppSkip(NewPersonEnterproseInfoActivity.class);
                    break;
                // Unlike 43, code 50 opens the same screen without the role-1 check.
                case 50:
                    commonAppSkip(CompanyPermissionManagerActivity.class);
                    break;
                case 44:
                    commonAppSkip(MyWalletActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key. The JPush keys known to hold an int or a boolean are read
        // with the typed getter; every other key goes through get(key) and string concatenation.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra string is logged at info level and adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // Each top-level key of the extra JSON becomes its own line, with values read
                // through optString. For example, {"a":"1","b":2} adds "[a - 1]" and "[b - 2]"
                // under the extra key. A parse error is logged and the extra then adds nothing.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    /**
     * Starts clazz with the order id under three keys (jpush_orderid, order_id, eid), plus
     * jpush_item "1" and back_type 1, so a target reading any of those names gets the id. NEW_TASK
     * lets the start happen from the receiver's context, and CLEAR_TOP closes activities above an
     * existing instance of the target. Afterwards refresh_role is set to true.
     */
    private void actionActivity(Class<?> clazz, String orderId) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("jpush_orderid", orderId);
        intent.putExtra("jpush_item", "1");
        intent.putExtra("order_id", orderId);
        intent.putExtra("eid", orderId);//订单号
        intent.putExtra("back_type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        keepChangeFlag(true);
    }

    /**
     * 企业版
     */
    private void isCompanyAssount(Class<?> clazz) {
        // Role 1 opens clazz itself. Roles 2 and 3 ignore clazz and pick a screen from appSkip and
        // the notification title. Any other role opens login through actionActivity, carrying the
        // order extras.
        if (type == 1) {
            actionActivity(clazz, orderId);
        } else if (type == 2) {
            //如果个人账号已申请关联企业账号通过则跳到新的企业版页面
            if (jub.getAppSkip() == 25) {
                // For role 2 and code 25, either of two fixed titles opens
                // NewPersonEnterproseInfoActivity directly, with isJush true and without the order
                // extras; any other title opens PersonEnterpriseRequestActivity.
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                if (TextUtils.equals("您的关联申请已通过", title) || TextUtils.equals("您收到企业账号的关联申请", title)) {
                    Intent intent = new Intent(mContext, NewPersonEnterproseInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isJush", true);
                    mContext.startActivity(intent);
                } else {
                    actionActivity(PersonEnterpriseRequestActivity.class, orderId);
                }
            } else {
                // Role 2 with codes 20 to 23 always lands on NewPersonEnterproseInfoActivity,
                // whatever clazz was passed.
                actionActivity(NewPersonEnterproseInfoActivity.class, orderId);
            }
            // This also covers the direct start above, which skips actionActivity and so would not
            // otherwise set refresh_role.
            keepChangeFlag(true);
        } else if (type == 3) {
            if (jub.getAppSkip() == 25) {
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                // Role 3 accepts only the first of the two titles that role 2 accepts. Everything
                // else, including codes 20 to 23, opens PersonEnterpriseRequestActivity.
                if (TextUtils.equals("您的关联申请已通过", title)) {
                    Intent intent = new Intent(mContext, NewPersonEnterproseInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isJush", true);
                    mContext.startActivity(intent);
                } else {
                    actionActivity(PersonEnterpriseRequestActivity.class, orderId);
                }
            } else {
                actionActivity(PersonEnterpriseRequestActivity.class, orderId);
            }
            keepChangeFlag(true);
        } else {
            actionActivity(LoginActivity.class, orderId);
        }
    }

    private void keepChangeFlag(boolean isChange) {
        // Writes refresh_role through SPUtil with the application object rather than mContext.
        // Every activity launched by this receiver, except the login screen opened for missing
        // user info, is followed by setting it to true.
        SPUtil.setParam(MyApplication.getMyApplication(), "refresh_role", isChange);
    }

    /**
     * 个人版
     */
    private void commonAppSkip(Class<?> clazz) {
        // Role -1 goes to login with the order extras; any other role, including 2 and 3, opens
        // clazz.
        if (type == -1) {
            actionActivity(LoginActivity.class, orderId); //去登陆
        } else {
            actionActivity(clazz, orderId);
        }
    }


    /**
     * 企业版 admin账号跳子账号可见不可见
     */
    private void subAppSkip(Class<?> clazz) {
        // Same routing as commonAppSkip: role -1 goes to login, and every other role opens clazz.
        if (type == -1) {
            actionActivity(LoginActivity.class, orderId); //去登陆
        } else {
            actionActivity(clazz, orderId);
        }
    }

}
