package com.rallevel.pettybourgeois.constant;

import com.rallevel.pettybourgeois.net.HttpUrl;

/**
 * App-wide constants, plus the few mutable flags the payment and share screens hand to each other
 * (WeChat and AliPay answer in another activity, so the state that started a payment is kept here).
 */
public class Constant {

    /** User-Agent header sent by OkGoUtils on every request. */
    public static String ZXJ_USER_AGENT = "PettyBourgeois-Android";

    /** True while a WeChat payment started by this app is pending. */
    public static boolean isWeChatPay = false;
    /** True while an AliPay payment started by this app is pending. */
    public static boolean isAliPay = false;
    /** Set when a share to a third-party app succeeded; the pay screens read it and reset it. */
    public static boolean isShareSueecee = false;

    /** Order id of the order whose WeChat payment is pending, read back when the payment returns. */
    public static String wc_kg_return_orderId = "";

    /** The back type OrderDetailActivity was opened with, reused when WeChat pay reopens it. */
    public static int orderDerail_backType = 0;

    public static class WhchatPayType {
        /**
         * What the pending WeChat payment was for. Always assigned from string literals
         * (e.g. "wechat_person_pay_xjd_pay_now"), which callers compare with ==.
         */
        public static String WECHAT_PAY_TYPE = "";
    }

    public static class orderWXPaySuccess {
        /** The page an order payment came from; -1 when none is pending. */
        public static int wx_pay_success_order_pagercomefrom = -1;
        /** The buy type of the pending order payment; -1 when none is pending. */
        public static int wx_pay_success_mBuyType = -1;
        /** Order id(s) of the pending order payment. */
        public static String wx_pay_success_orderId = "";
    }

    /** Values of MessageType in the message list request. */
    public static class MsgStateType {
        /** Read and unread messages. */
        public static final int MSG_ALL = 0;
    }

    /** Values of NotifyType: in the message list request and on each message. */
    public static class MsgType {
        public static final int MSG_SYSTEM = 1;
        public static final int MSG_BARGAIN = 2;
        /** A reply to the user's feedback (shown in the system list with its own row layout). */
        public static final int MSG_FEEDBACK = 3;
    }

    public static class Url {
        /** Privacy policy page, opened in WebViewActivity. */
        public static final String userPrivacy = HttpUrl.BASE_URL + "userprivacy.html";
    }

    public static class UmengInfo {
        /** Share text; the user's invitation code is appended to it. */
        public static final String text = "房产估价，在线查价、下单、看报告。注册时填写我的邀请码：";
    }
}
