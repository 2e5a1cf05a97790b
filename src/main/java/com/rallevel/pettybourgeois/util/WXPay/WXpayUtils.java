/*
 * Starts a WeChat payment. It registers the app with the SDK and stops with a toast if WeChat is
 * not installed. Otherwise it builds a pay request whose sign is the uppercase MD5 of the sorted
 * parameters plus the key, and hands it to WeChat. The IWXAPI created here is kept in a static
 * field for getWXAPI, which returns null until WXPay has run once.
 */
package com.rallevel.pettybourgeois.util.WXPay;

import android.content.Context;

import com.rallevel.pettybourgeois.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：签名后把支付请求交给微信，结果回到 wxapi.WXPayEntryActivity
 */
public class WXpayUtils {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    private static IWXAPI iwxapi;

    public static IWXAPI getWXAPI() {
        return iwxapi;
    }

    public static void WXPay(Context context, String body, String outTradeNo, String totalFee,
                             String spbillCreateIp, String notifyUrl) {
        iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID);
        iwxapi.registerApp(APP_ID);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.showToast(context, "请先安装微信");
            return;
        }
        // A TreeMap keeps the keys in ascending order, as the signing string requires: appid,
        // noncestr, package, partnerid, prepayid, timestamp.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("partnerid", PARTNER_ID);
        params.put("prepayid", outTradeNo);
        params.put("package", "Sign=WXPay");
        // The nonce is a random UUID with its dashes removed (32 hex characters), and the
        // timestamp is in seconds, not milliseconds.
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signText = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            signText.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The result reads "appid=...&noncestr=...&...&timestamp=...&key=...", with the key added
        // last, outside the sorted order.
        signText.append("key=").append(API_KEY);

        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        // The request must carry exactly the nonce and timestamp that were signed, so both are
        // read back from the map.
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = MD5.md5(signText.toString());
        req.extData = body;
        iwxapi.sendReq(req);
    }

    public static String getIP(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
