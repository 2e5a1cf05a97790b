/*
 * Drives the checkout, coupon and my-order screens under Robolectric against a backend Store whose
 * state classes the tests both seed and inspect. Each test makes a fresh user, writes orders,
 * wallets, enterprises or shipping details straight into the backend, then clicks and types
 * through the screens. It asserts on two sides: the text the screens show, and the backend state
 * after the actions. Order objects returned by placeOrder are read again after the UI acts, so the
 * assertions see the backend's changes to them. Helpers such as placeOrder, checkout, fromMyTab,
 * next, popup and toast come from PayTestBase.
 */
package com.rallevel.pettybourgeois.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Screens;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.OutDataDiscountActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderSearchActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.fragment.coupon.DiscountFragment;
import com.rallevel.pettybourgeois.fragment.coupon.EvaluateCouponFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.AllOrderFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.WaitGoodsFragment;
import com.rallevel.pettybourgeois.fragment.main.my.order.WaitPayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.CouponState;
import backend.EnterpriseState;
import backend.OrderState;
import backend.PayState;
import backend.QueryState;
import backend.ReportState;
import backend.ServicesState;
import backend.Store;

/** Jobs G1-G6 and H1-H4: checkout, payment, coupons and my orders. */
public class PayJobsTest extends PayTestBase {

    @Test
    public void g1_anOrderPaidWithBeansOpensItsDetailScreen() {
        // The user is credited 100 beans, and the 30-bean order should leave 70 once the bean
        // payment goes through.
        Store.User u = newUser();
        wallet().credit(u.UserId, 100, 0);
        wallet().setPayPassword(u, "123456");
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园1栋101");
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        RecyclerView rows = list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The list holds only this unpaid order, so its first row carries the pay button.
        clickText(rows.getChildAt(0), "立即支付");
        BasePayActivity pay = next(m, BasePayActivity.class);
        assertEquals("¥30.00", text(pay.getWindow().getDecorView(), R.id.tv_price));
        // Bean payment is chosen before the pay button, which then asks for the pay password set
        // above.
        click(pay, R.id.tv_bean_pay);
        click(pay, R.id.btn_pay);
        typePayPassword("123456");
        waitProcessing();
        assertEquals(AutoAssessDetailActivity.class.getName(), started(pay));
        // Status and balance are read from the same order and wallet objects the backend changed:
        // 100 − 30 = 70.
        assertEquals(40, o.OrderStatus);
        assertEquals(70, wallet().wallet(u.UserId).total());
    }

    @Test
    public void g2_anEnterpriseAdminPaysWithTheEnterpriseBeansBehindThePayPassword() {
        Store.User u = newUser();
        // An enterprise is registered with this user as its admin, and its wallet is seeded
        // directly with 500 beans.
        EnterpriseState.Enterprise e = store.state(EnterpriseState.class).register(u, "示例评估公司", "示例路1号");
        e.wallet.bean = 500;
        wallet().setPayPassword(u, "654321");
        OrderState.Order o = placeOrder(u, 9, 200, "示例大厦12层");
        // checkout opens the pay screen for the pending order and selects the company option, so
        // the bean line shows the enterprise balance.
        BasePayActivity pay = checkout(R.id.cl_company_check);
        assertTrue(text(pay.getWindow().getDecorView(), R.id.tv_bean_pay).contains("估豆余额：500"));
        click(pay, R.id.btn_pay);
        typePayPassword("654321");
        waitProcessing();
        // A category 9 order lands on the inquiry detail screen after payment, while the category
        // 7 order in g1 lands on the auto-assess detail.
        assertEquals(InquiryDetailActivity.class.getName(), started(pay));
        // Worked through, 500 − 200 = 300 taken from the enterprise wallet, not the user's own.
        assertEquals(300, e.wallet.total());
        assertEquals("QY", o.PayCode);
        // The expected status comes from PayState's map for category 9, or 22 when the map has no
        // entry.
        assertEquals(PayState.AFTER_PAY.getOrDefault(9, 22).intValue(), o.OrderStatus);
        // The enterprise log's first entry records the 200 charged, compared with zero tolerance.
        assertEquals(200, store.state(EnterpriseState.class).log.get(0).Amount, 0);
    }

    @Test
    public void g3_cashGoesToAliPayAndTheProvidersNoticePaysTheOrder() {
        Store.User u = newUser();
        OrderState.Order o = placeOrder(u, 1, 60, "示例花园2栋202");
        // Cash is selected, so the pay button opens the confirm dialog instead of the password
        // prompt.
        BasePayActivity pay = checkout(R.id.tv_cash_pay);
        click(pay, R.id.btn_pay);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's amount is formatted differently from the pay screen: "¥ 60.0" with a space
        // and one decimal.
        assertEquals("¥ 60.0", text(d.getWindow().getDecorView(), R.id.tv_view_confirm_pay_money));
        assertTrue(((android.widget.CheckBox) d.findViewById(R.id.cb_view_confirm_pay_alipay)).isChecked());
        assertNotNull(Screens.find(d.findViewById(R.id.rl_view_confirm_pay_alipay), "支付宝支付"));
        assertNotNull(Screens.find(d.findViewById(R.id.rl_view_confirm_pay_wechat), "微信支付"));
        assertEquals("去支付", text(d.getWindow().getDecorView(), R.id.tv_view_confirm_pay_recharge));
        // The stubbed PayTask is primed with the result it returns for the next payment, before
        // the dialog starts it.
        PayTask.answerNextPayment("9000");
        click(d.getWindow().getDecorView(), R.id.tv_view_confirm_pay_recharge);
        // The payment result arrives asynchronously, so the test settles until the success toast
        // appears.
        settleUntil(() -> "支付成功".equals(toast()));
        assertEquals("com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity", started(pay));
        // The client's success alone leaves the order at 15; only the provider's notice below
        // moves it to 40.
        assertEquals(15, o.OrderStatus);
        PayState s = store.state(PayState.class);
        // notifyPaid is handed the first pending payment key, which here is the only one, since
        // one cash payment was started.
        assertTrue(s.notifyPaid(s.pending.keySet().iterator().next()));
        assertEquals(40, o.OrderStatus);
        // The last wallet transaction records the 60 as −60, a charge.
        assertEquals(-60, wallet().transactions.get(wallet().transactions.size() - 1).money, 0);
    }

    @Test
    public void g4_askingAWechatFriendToPayIsNotOffered() {
        Store.User u = newUser();
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园3栋303");
        // checkout here selects the friend-pays option rather than a payment method.
        BasePayActivity pay = checkout(R.id.v_wechat_pay_click);
        assertEquals("微信好友代付", text(pay.getWindow().getDecorView(), R.id.tv_wechat_pay));
        click(pay, R.id.btn_pay);
        assertEquals("抱歉,暂不支持微信好友代付功能", toast());
        // The choice is still recorded in PayState for the order, even though the screen refuses
        // with a toast and the status stays at 15.
        assertTrue(store.state(PayState.class).choices.get(o.OrderId).otherPay);
        assertEquals(15, o.OrderStatus);
    }

    @Test
    public void g5_couponsOfThreeKindsTheExpiredOnesAndPickingOneForAnOrder() {
        newUser();
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_coupon);
        DiscountCouponActivity coupons = next(w, DiscountCouponActivity.class);
        RecyclerView auto = list(fragment(coupons, EvaluateCouponFragment.class), R.id.fg_df_rc);
        // A fresh user has exactly one coupon on each tab checked here: an auto-valuation one, a
        // report discount one, and an expired inquiry-sheet one.
        assertEquals(1, auto.getAdapter().getItemCount());
        assertEquals("自动估价券", text(auto.getChildAt(0), R.id.tv_type_name));
        ((android.support.v4.view.ViewPager) coupons.findViewById(R.id.dc_vp)).setCurrentItem(2);
        // Switching to page 2 must settle before DiscountFragment's list is read.
        com.rallevel.pettybourgeois.Settle.all();
        RecyclerView discount = list(fragment(coupons, DiscountFragment.class), R.id.fg_df_rc);
        assertEquals(1, discount.getAdapter().getItemCount());
        assertEquals("报告折扣券", text(discount.getChildAt(0), R.id.tv_type_name));
        click(coupons, R.id.tv_title_end);
        OutDataDiscountActivity expired = next(coupons, OutDataDiscountActivity.class);
        RecyclerView old = list(expired.getWindow().getDecorView(), R.id.outData_rc);
        assertEquals(1, old.getAdapter().getItemCount());
        assertEquals("询价单折扣券", text(old.getChildAt(0), R.id.tv_type_name));

        // The coupon screen is opened a second time as a picker: isNeedPay, an order id and order
        // type 7 make a row click return a coupon instead of just showing it.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)
                .putExtra(DiscountCouponActivity.isNeedPay, true).putExtra("orderid", "E1").putExtra(DiscountCouponActivity.ORDERTYPE, 7);
        DiscountCouponActivity picker = Robolectric.buildActivity(DiscountCouponActivity.class, pick).setup().get();
        com.rallevel.pettybourgeois.Settle.all();
        // Tapping the first auto-valuation coupon sets RESULT_OK and finishes the picker, with the
        // coupon's code and type in the result intent.
        list(fragment(picker, EvaluateCouponFragment.class), R.id.fg_df_rc).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String code = shadowOf(picker).getResultIntent().getStringExtra(DiscountCouponActivity.COUPONCODE);
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra(DiscountCouponActivity.COUPONTYPE, 0));
        assertTrue(picker.isFinishing());
        // The returned code must be usable for a type 7 order priced 30; use returns 30 here.
        assertEquals(30, store.state(CouponState.class).use(lastUser(), code, 7, 30), 0);
    }

    @Test
    public void g6_thePriceBreakdownShowsWhatTheBackendComputed() throws Exception {
        Store.User u = newUser();
        // The auto order's EId ties it to a property record. Its TotalPrice of 3,000,000 drives
        // the report price computed by the backend.
        OrderState.Order auto = orders().move(placeOrder(u, 7, 10, "示例花园12栋1201"), 40);
        OrderState.Record rec = orders().record(auto.EId);
        rec.TotalPrice = 3000000;
        // A second order of category 10 priced 500 on the same record is moved to 40, so it counts
        // as paid before the report.
        orders().move(orders().create(u, 10, rec, 500), 40);
        // The confirm screen is opened directly for that record with source category 7.
        OrderConfirmActivity buy = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7)).setup().get();
        com.rallevel.pettybourgeois.Settle.all();
        click(buy, R.id.tv_price_detail);
        // popup returns the price breakdown view opened by the detail click, read after the direct
        // request below.
        View pop = popup();

        // The same question the screen asked: every amount the popup reads is answered (a null one crashed it).
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:30006/api/v1/Order/GetVarietyDetail").openConnection();
        c.setRequestMethod("POST");
        // The request reuses the access token the app stored in shared preferences, so the backend
        // answers for the same user.
        c.setRequestProperty("Authorization", "bearer " + sp("store_access_token"));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        // The body mirrors the screen's request: order type 5 (the report) for the record's EId,
        // with source type 7.
        c.getOutputStream().write(("{\"Eid\":\"" + auto.EId + "\",\"OrderType\":5,\"Quantity\":\"1\",\"SourceOrderType\":7}").getBytes(StandardCharsets.UTF_8));
        JsonObject price = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : new String[]{"AmountPrices", "DiscoutPrice", "DiscountPriceName", "PriceReslut", "QueryPrice", "RGQueryPrice",
                "InquiryListPrice", "EstimatePrice", "InitialEvaluationPrice", "AdjustPrice", "PendingOrder"}) {
            // Each key must be present and not JSON null. The key message names the failing one.
            assertTrue(key, price.has(key) && !price.get(key).isJsonNull());
        }
        // 0.1% of 3,000,000 (at least 1500) and 15 express, less the valuation (10) and the forecast (500) paid before.
        assertEquals(3015, price.get("AmountPrices").getAsDouble(), 0);
        // Worked through, 3015 − 10 − 500 = 2505.
        assertEquals(2505, price.get("PriceReslut").getAsDouble(), 0);
        assertEquals("评估报告", text(pop, R.id.tv_report_property));
        assertEquals("¥3015.00", text(pop, R.id.tv_report_property_price));
        assertEquals("-¥10.00", text(pop, R.id.tv_autoassess_sale_price));
        assertEquals("-¥500.00", text(pop, R.id.tv_frecast_sale_price));
        // The inquiry deduction and coupon line both show zero, since this user paid for no
        // inquiry and picked no coupon; the coupon type label stays empty.
        assertEquals("-¥0.00", text(pop, R.id.tv_inquiry_price));
        assertEquals("-¥0.00", text(pop, R.id.tv_sale_price));
        assertEquals("", text(pop, R.id.tv_sale_type));
        assertEquals("¥2505.00", text(pop, R.id.tv_total_price1));
    }

    /**
     * Returns the last user the store's phone map iterates, or null when no user exists; g5 relies
     * on it being the user newUser just made.
     */
    private static Store.User lastUser() {
        Store.User last = null;
        for (Store.User u : store.usersByPhone.values()) last = u;
        return last;
    }

    @Test
    public void h1_myOrdersByStatusTabsWithTheFilterSheetAndTheRefreshBroadcast() {
        Store.User u = newUser();
        OrderState.Order auto = placeOrder(u, 7, 30, "示例花园4栋404");
        OrderState.Order human = placeOrder(u, 9, 200, "示例大厦5层");
        // The three orders differ in status and category: the auto order stays unpaid, the human
        // one is moved to 22, and the report to 30 with courier details. Each tab should then show
        // a different subset.
        orders().move(human, 22);
        OrderState.Order report = orders().move(placeOrder(u, 5, 800, "示例花园5栋505"), 30);
        store.state(ReportState.class).details(report.OrderId).ShippingMethodId = "顺丰速运";
        store.state(ReportState.class).details(report.OrderId).TrackingNumber = "SF1234567890";
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        // The 全部 tab lists all three whatever their status.
        assertEquals(3, list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order).getAdapter().getItemCount());
        // The shipped report waits in 待收货 with its courier.
        clickText(m.getWindow().getDecorView(), "待收货");
        RecyclerView toReceive = list(fragment(m, WaitGoodsFragment.class), R.id.rv_frag_order_wait_goods);
        assertEquals(1, toReceive.getAdapter().getItemCount());
        assertEquals("快递信息：顺丰速运", text(toReceive.getChildAt(0), R.id.tv_my_order_express_name));
        assertEquals("SF1234567890", text(toReceive.getChildAt(0), R.id.tv_my_order_express_num));
        clickText(m.getWindow().getDecorView(), "待付款");
        RecyclerView toPay = list(fragment(m, WaitPayFragment.class), R.id.rv_frag_order_wait_pay);
        assertEquals(1, toPay.getAdapter().getItemCount());
        // Only the still-unpaid auto order is in 待付款; the orders at 22 and 30 are not.
        assertEquals("示例花园4栋404", text(toPay.getChildAt(0), R.id.tv_my_order_prop_full_name));

        clickText(m.getWindow().getDecorView(), "全部");
        click(m, R.id.v_div);
        View sheet = popup();
        list(sheet, R.id.rv_filter);
        // The filter sheet narrows the 全部 list by category, leaving only the human valuation
        // order.
        clickText(sheet, "人工估价");
        click(sheet, R.id.tv_submit);
        RecyclerView all = list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order);
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("示例大厦5层", text(all.getChildAt(0), R.id.tv_my_order_prop_full_name));

        // Moving the auto order to 41 behind the screen's back shows the refresh broadcast makes
        // the lists reload: 待付款 becomes empty.
        orders().move(auto, 41);
        m.sendBroadcast(new Intent(MyOrderActivity.REFRESH_ORDER_ACTION));
        com.rallevel.pettybourgeois.Settle.all();
        assertEquals(0, list(fragment(m, WaitPayFragment.class), R.id.rv_frag_order_wait_pay).getAdapter().getItemCount());
    }

    @Test
    public void h2_searchingOrdersKeepsTheLocalHistory() {
        Store.User u = newUser();
        placeOrder(u, 7, 30, "示例花园6栋606");
        placeOrder(u, 9, 200, "示例大厦7层");
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        click(m, R.id.iv_act_my_order_search);
        OrderSearchActivity s = next(m, OrderSearchActivity.class);
        ((EditText) s.findViewById(R.id.et_act_order_search)).setText("大厦");
        click(s, R.id.iv_act_order_search);
        RecyclerView found = list(s.getWindow().getDecorView(), R.id.rv_act_order_search_result);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("示例大厦7层", text(found.getChildAt(0), R.id.tv_my_order_prop_full_name));
        // The search term is saved to the order_history preference as well as run.
        assertTrue(sp("order_history").contains("大厦"));
    }

    @Test
    public void h3_aRowOpensTheDetailScreenOfItsOrderType() {
        Store.User u = newUser();
        placeOrder(u, 7, 30, "示例花园8栋808");
        placeOrder(u, 9, 200, "示例大厦9层");
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        RecyclerView rows = list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order);
        // Rows come newest first: row 0 is the category 9 order and opens the inquiry detail, row
        // 1 the category 7 one.
        click(rows.getChildAt(0), R.id.ll_item_order_container);
        assertEquals(InquiryDetailActivity.class.getName(), started(m));
        click(rows.getChildAt(1), R.id.ll_item_order_container);
        assertEquals(AutoAssessDetailActivity.class.getName(), started(m));
    }

    @Test
    public void h4_theServerGivenButtonsCancelDeleteConfirmReceiptAndRefund() {
        Store.User u = newUser();
        OrderState.Order paid = placeOrder(u, 9, 200, "示例大厦8层");
        // Three orders in different states each get a different server-given button: the newest
        // (o) can be cancelled, the report can be confirmed as received, and the paid one at 8
        // offers refund in its detail.
        orders().move(paid, 8);
        OrderState.Order report = placeOrder(u, 5, 800, "示例花园10栋1001");
        orders().move(report, 30);
        OrderState.Order o = placeOrder(u, 7, 30, "示例花园11栋1101");
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        View all = fragment(m, AllOrderFragment.class);
        // Row 0 is o, the newest order, whose button is cancel.
        clickText(list(all, R.id.rv_frag_all_order).getChildAt(0), "取消订单");
        View reasons = popup();
        click(reasons, R.id.tv_reason1);
        click(reasons, R.id.tv_submit);
        assertEquals("订单取消成功", toast());
        // Cancelling with the first reason moves the order to 41 and stores that reason's text as
        // the remark.
        assertEquals(41, o.OrderStatus);
        assertEquals("我不想买了", store.state(PayState.class).remarks.get(o.OrderId));

        // The cancelled order stays in row 0 and now offers delete.
        clickText(list(all, R.id.rv_frag_all_order).getChildAt(0), "删除订单");
        click(popup(), R.id.tv_submit);
        assertEquals("删除订单成功！", toast());
        // After deletion the report order moves up to row 0 for the confirm-receipt button.
        assertFalse(orders().orders(u).contains(o));

        clickText(list(all, R.id.rv_frag_all_order).getChildAt(0), "确认收货");
        click(popup(), R.id.tv_submit);
        assertEquals(40, report.OrderStatus);

        // With o gone, row 1 is the paid human order; refund is offered on its detail screen, not
        // in the list.
        click(list(all, R.id.rv_frag_all_order).getChildAt(1), R.id.ll_item_order_container);
        InquiryDetailActivity detail = next(m, InquiryDetailActivity.class);
        clickText(detail.getWindow().getDecorView(), "申请退款");
        View refund = popup();
        click(refund, R.id.rb_other_reason);
        type(refund, R.id.et_other_reason, "不需要了");
        click(refund, R.id.tv_submit);
        // The refund moves the order to 46. Choosing the other-reason button makes the typed text
        // the stored remark.
        assertEquals(46, paid.OrderStatus);
        assertEquals("不需要了", store.state(PayState.class).remarks.get(paid.OrderId));
    }
}
