/*
 * Checks the refusal paths of checkout and of the my-orders list, using the PayTestBase helpers.
 * Each test registers and signs in a new user with newUser, gives it exactly one order with
 * placePlaceOrder-style setup through placeOrder, then opens that order from the first row of my
 * orders. A test either drives checkout with checkout(option) or taps pay on the list row
 * directly. It then asserts the toast or dialog the app shows, and that the backend order and
 * wallet kept their earlier state.
 */
package com.rallevel.pettybourgeois.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.fragment.main.my.order.AllOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.CouponState;
import backend.OrderState;
import backend.QueryState;
import backend.Store;

/** Rules and error paths of checkout and my orders. */
public class PayRulesTest extends PayTestBase {

    @Test
    public void aWrongPayPasswordOrTooFewBeansLeaveTheOrderUnpaid() {
        Store.User u = newUser();
        // Twenty beans against a 30 order: once the right password is typed, the balance check
        // still refuses.
        wallet().credit(u.UserId, 20, 0);
        wallet().setPayPassword(u, "123456");
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园1栋101");
        BasePayActivity pay = checkout(R.id.tv_bean_pay);
        click(pay, R.id.btn_pay);
        // The wrong password is refused before any balance check; the second tap with the password
        // set above gets as far as the balance.
        typePayPassword("111111");
        assertEquals("密码错误，请隔天再试！", toast());
        click(pay, R.id.btn_pay);
        typePayPassword("123456");
        assertEquals("抱歉！当前估豆余额不足，请使用其他支付方式或充值估豆！", toast());
        // After the balance refusal, checkout hands over to my orders.
        assertEquals(MyOrderActivity.class.getName(), started(pay));
        // 15 is the status an order carries while checkout is open (ReportJobsTest f3 asserts it
        // on a fresh order), and the 20 beans are untouched, so nothing was charged.
        assertEquals(15, o.OrderStatus);
        assertEquals(20, wallet().wallet(u.UserId).total());
    }

    @Test
    public void withoutAPayPasswordTheCheckoutOffersToSetOne() {
        Store.User u = newUser();
        wallet().credit(u.UserId, 100, 0);
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园2栋202");
        BasePayActivity pay = checkout(R.id.tv_bean_pay);
        click(pay, R.id.btn_pay);
        // With no pay password, tapping pay shows the double-button prompt to set one instead of
        // the password pad.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置估豆支付密码\n是否马上设置？", text(d.getWindow().getDecorView(), R.id.tv_double_button_dialog_msg));
        assertEquals(15, o.OrderStatus);
    }

    @Test
    public void aCancelledAliPayOrAMissingWechatLeaveTheOrderUnpaid() {
        Store.User u = newUser();
        OrderState.Order o = placeOrder(u, 1, 60, "示例花园3栋303");
        BasePayActivity pay = checkout(R.id.tv_cash_pay);
        click(pay, R.id.btn_pay);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming without choosing the WeChat row goes the AliPay way; its failure only shows
        // as a toast, so settleUntil keeps settling until that toast appears.
        click(d.getWindow().getDecorView(), R.id.tv_view_confirm_pay_recharge);
        settleUntil(() -> "支付失败".equals(toast()));
        assertNull(started(pay));
        click(pay, R.id.btn_pay);
        d = ShadowDialog.getLatestDialog();
        // The WeChat row is chosen before confirming, and the app answers with the prompt to
        // install WeChat.
        click(d.getWindow().getDecorView(), R.id.rl_view_confirm_pay_wechat);
        click(d.getWindow().getDecorView(), R.id.tv_view_confirm_pay_recharge);
        assertEquals("请先安装微信", toast());
        assertEquals(15, o.OrderStatus);
    }

    @Test
    public void afterTwentyPaidValuationsThisMonthAPersonalOrderCanOnlyBeCancelled() {
        Store.User u = newUser();
        // With this month's count set to the monthly limit, the row's pay button opens the cancel
        // dialog instead of checkout.
        store.state(QueryState.class).quota(u).usedThisMonth = QueryState.MONTHLY;
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园4栋404");
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        clickText(list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order).getChildAt(0), "立即支付");
        assertNull(started(m));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel_order_sure);
        assertEquals("订单取消成功", toast());
        // Confirming the cancel moves the order from 15 to 41.
        assertEquals(41, o.OrderStatus);
    }

    @Test
    public void anExpiredOrUsedCouponCannotBeUsed() {
        Store.User u = newUser();
        CouponState coupons = store.state(CouponState.class);
        // On a new user's coupon list, index 3 is expired; use answers -1 when it refuses a
        // coupon, and delta 0 makes every comparison exact.
        CouponState.Coupon expired = coupons.of(u).get(3);
        assertEquals(true, expired.expired());
        assertEquals(-1, coupons.use(u, expired.CouponCode, 1, 100), 0);
        // Index 2 is the report coupon (reportCoupon in ReportJobsTest checks its name). It is
        // refused on order type 7 and gives 15 off 100 on type 5, which is 15%. Once used, the
        // same call returns -1.
        CouponState.Coupon report = coupons.of(u).get(2);
        assertEquals(-1, coupons.use(u, report.CouponCode, 7, 100), 0);
        assertEquals(15, coupons.use(u, report.CouponCode, 5, 100), 0);
        assertEquals(-1, coupons.use(u, report.CouponCode, 5, 100), 0);
    }
}
