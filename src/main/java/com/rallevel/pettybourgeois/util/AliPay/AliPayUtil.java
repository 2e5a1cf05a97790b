/*
 * Starts an AliPay app payment: buildOrderInfo turns the order fields into a URL-encoded parameter
 * string, a new thread hands it to the SDK's PayTask, and the SDK's result map comes back to the
 * caller's Handler as a message whose what is SDK_PAY_FLAG.
 */
package com.rallevel.pettybourgeois.util.AliPay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 支付宝支付：拼出订单信息，交给支付宝 SDK，结果以 msg.what = 1、msg.obj = Map 发给 handler
 */
public class AliPayUtil {
    public static final int SDK_PAY_FLAG = 1;
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    private final Handler mHandler;
    private final Context mContext;

    /**
     * The context must be an Activity, since PayTask is built from it on the pay thread.
     */
    public AliPayUtil(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public void payByAli(String price, String body, String subject, String notifyUrl, String sign, String orderNo) {
        final String orderInfo = buildOrderInfo(price, body, subject, notifyUrl, sign, orderNo);
        // payV2 blocks until the AliPay flow ends, so it runs off the calling thread; the handler
        // then delivers the result on its own looper's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask((Activity) mContext);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private String buildOrderInfo(String price, String body, String subject, String notifyUrl, String sign, String orderNo) {
        // The order fields go into a JSON biz_content that is URL-encoded as one value; a
        // JSONException keeps the fields put so far.
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("out_trade_no", orderNo);
            bizContent.put("total_amount", price);
            bizContent.put("subject", subject);
            bizContent.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder info = new StringBuilder()
                .append("app_id=").append(APP_ID)
                .append("&biz_content=").append(encode(bizContent.toString()))
                .append("&method=alipay.trade.app.pay")
                .append("&notify_url=").append(encode(notifyUrl));
        // The sign parameter is appended only when non-empty; every other parameter is always
        // present, in this order.
        if (!TextUtils.isEmpty(sign)) {
            info.append("&sign=").append(encode(sign));
        }
        return info.toString();
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
