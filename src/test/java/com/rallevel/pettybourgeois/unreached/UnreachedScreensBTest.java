/*
 * Drives single Android screens through Robolectric, starting each activity with the extras it
 * reads and checking what it shows, what it starts next, or what it leaves in the backend state
 * held in store. Each test signs in a fresh user with me() and seeds a valuation record with
 * valued(). It then adds orders, wallet credit or coupons and opens one screen, often reopening it
 * after changing an order's status. The helpers pick and typePayPassword answer the picker screen
 * and the password popup that the screens open. The last three tests post to the API paths through
 * http instead of a screen, to pin down the rules the screens depend on.
 */
package com.rallevel.pettybourgeois.unreached;

import static com.rallevel.pettybourgeois.Enterprises.person;
import static com.rallevel.pettybourgeois.Enterprises.signInAs;
import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
import static com.rallevel.pettybourgeois.unreached.UnreachedScreensATest.http;
import static com.rallevel.pettybourgeois.unreached.UnreachedScreensATest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.HouseDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.calc.TaxAndFeeCalcActivity;
import com.rallevel.pettybourgeois.activity.assess.calc.TaxAndFeeCalcActivity2;
import com.rallevel.pettybourgeois.activity.assess.inquiry.SearchAssessActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.PayOverActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PayActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PersonPayActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.bean.SavePayModeBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.CouponState;
import backend.OrderState;
import backend.PayState;
import backend.Store;
import backend.WalletState;

/** Screens no path from the launcher reaches (part B), each started by Android with the extras its code reads. */
public class UnreachedScreensBTest extends AppTest {
    /**
     * One Gson instance serves every test and helper: it builds beans from JSON literals and
     * writes the signed-in user into preferences.
     */
    private static final Gson GSON = new Gson();

    /**
     * The record is 88 ㎡ at 85,000 a ㎡, so the total reads 7,480,000.00. Opened with type 4 and a
     * result bean, the screen hides the city, inquiry and bargain prices. Its buy-report button
     * starts TaxAndFeeCalcActivity2 carrying a bean with the same RecordId.
     */
    @Test
    public void assessResultShowsAFreshValuationAndOpensTheTaxCalculator() {
        Store.User u = me("结果");
        OrderState.Record rec = valued(u, 88);
        // The property-detail bean carries only ConstructionPhaseId P201, the same phase that
        // valued() sets on the record.
        Activity screen = open(AssessResultActivity.class, new Intent().putExtra("type", 4).putExtra("city_code", "440300")
                .putExtra("assess_result_bean", resultBean(rec))
                .putExtra(AssessResultActivity.ASSESS_PROPERTY_DETAIL_RESULT_DATA, GSON.fromJson("{\"ConstructionPhaseId\":\"P201\"}", AssessPropertyDetailBean.class)));
        assertEquals("评估结果", text(screen, R.id.tv_title));
        assertEquals("南山海景苑1栋101（88㎡）", text(screen, R.id.tv_act_assess_result_full_name));
        assertEquals("85,000.00", text(screen, R.id.tv_act_assess_result_single_price));
        assertEquals("7,480,000.00", text(screen, R.id.tv_act_assess_result_total_price));
        assertEquals("900套", text(screen, R.id.tv_act_assess_result_room_num));
        assertTrue(screen.findViewById(R.id.tv_act_assess_result_room_num).isShown());
        assertFalse(screen.findViewById(R.id.tv_act_assess_result_city_name).isShown());
        assertFalse(screen.findViewById(R.id.tv_act_assess_result_inquiry_result_total_price).isShown());
        assertFalse(screen.findViewById(R.id.tv_act_assess_result_people_bargain_total_price).isShown());
        click(screen.findViewById(R.id.btn_act_assess_result_buy_report));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be read only once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaxAndFeeCalcActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(rec.Eid, next.<AssessResultBean>getParcelableExtra("assess_result_bean").RecordId);
    }

    /**
     * The same record intent (type 3 plus eid) is opened three times. Between openings the orders
     * change: first a paid valuation order, then an open bargain, then a payment more than 7 days
     * old.
     */
    @Test
    public void assessResultOfARecordBuysTheReportUnlessABargainIsOpenOrThePriceExpired() {
        Store.User u = me("记录");
        OrderState.Record rec = valued(u, 88);
        // A type-7 order of 10 on the record, moved to status 40. The later steps move this same
        // order to other statuses to change what the screen shows.
        OrderState.Order o = orders().move(orders().create(u, 7, rec, 10), 40);
        Intent record = new Intent().putExtra("type", 3).putExtra("eid", rec.Eid);
        Activity screen = open(AssessResultActivity.class, record);
        assertEquals("人工议价", text(screen, R.id.btn_act_assess_result_manual_bargaining));
        click(screen.findViewById(R.id.btn_act_assess_result_buy_report));
        // With o at 40 and no bargain order, buying the report goes straight to order
        // confirmation.
        assertEquals(OrderConfirmActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A bargain paid for: the appraiser is on it.
        orders().move(orders().create(u, 8, rec, 50), 8);
        // With a type-8 order of 50 at status 8 and o moved to 52, the reopened screen swaps the
        // bargain button for 联系客服 and shows the appraiser message.
        orders().move(o, 52);
        screen = open(AssessResultActivity.class, record);
        assertEquals("联系客服", text(screen, R.id.btn_act_assess_result_manual_bargaining));
        assertEquals("我们的估价师正火速赶往，您可以进入快估详情页查看议价结果！", text(screen, R.id.tv_act_assess_result_people_bargain_state));

        // A price paid over 7 days ago: the report needs a new valuation.
        orders().move(o, 40);
        // PayTime is written in the yyyy-MM-dd HH:mm:ss form, 8 days back, one day past the 7-day
        // limit named in the dialog.
        o.PayTime = LocalDateTime.now().minusDays(8).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        screen = open(AssessResultActivity.class, record);
        click(screen.findViewById(R.id.btn_act_assess_result_buy_report));
        // The message is read from the latest dialog's decor view, because the dialog is not part
        // of the activity's own view tree.
        assertEquals("该房产价格已超过7天，购买报告需重新进行估价，是否去估价？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_double_button_dialog_msg));
    }

    /**
     * The selling price of 5,000,000 is taxed against the record's 7,480,000 total. Once the taxes
     * are computed, the buy-report step writes the form onto the record and opens order
     * confirmation.
     */
    @Test
    public void taxAndFeeCalc2CalculatesTheTaxesAndKeepsThemForTheReportOrder() {
        Store.User u = me("税费");
        OrderState.Record rec = valued(u, 88);
        Activity screen = open(TaxAndFeeCalcActivity2.class, new Intent().putExtra(TaxAndFeeCalcActivity2.TAXATION_TYPE, 4)
                .putExtra("assess_result_bean", resultBean(rec)));
        type(screen, R.id.et_act_tax_and_fee_calc2_original_price, "5000000");
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc2_personal));
        // Both radio buttons are clicked and the last one, not enough, is kept, which is why
        // rec.OverTwoYear is 0 at the end.
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc2_enough));
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc2_not_enough));
        // The bank picker is answered with id 2; the bank name it returns is what later lands in
        // rec.LoanBankName.
        pick(screen, R.id.rl_act_tax_and_fee_calc2_loan_bank, 2, "中国建设银行");
        // The tax and net price stay hidden until the calculate button has been pressed and the
        // reply has settled.
        assertFalse(screen.findViewById(R.id.tv_act_tax_and_fee_calc2_taxation_price).isShown());
        click(screen.findViewById(R.id.btn_act_tax_and_fee_calc2_net));
        Settle.all();
        assertTrue(screen.findViewById(R.id.tv_act_tax_and_fee_calc2_loan_net_price).isShown());
        // 1% deed tax (88 ㎡), 5.3% VAT within two years, 20% of the 2,480,000 gain less VAT
        assertEquals("872,849.52", text(screen, R.id.tv_act_tax_and_fee_calc2_taxation_price));
        // 7,480,000 less 872,849.52 of taxes. Those taxes are 74,800 of deed tax, plus VAT of
        // 7,480,000 / 1.05 × 0.053 = 377,561.90, plus 20% of (2,480,000 − 377,561.90) =
        // 420,487.62.
        assertEquals("6,607,150.48", text(screen, R.id.tv_act_tax_and_fee_calc2_loan_net_price));
        // The loan type is chosen only after the calculation and still reaches the record as
        // AppraisalPurposeStr.
        pick(screen, R.id.rl_act_tax_and_fee_calc2_loan_type, 40005001, "二手楼按揭贷款");
        click(screen.findViewById(R.id.btn_act_tax_and_fee_calc2_buy_report));
        Settle.all();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // These fields are read back from rec itself, because the buy-report step saves the form
        // onto the record, not into the intent.
        assertEquals(5000000, rec.OriginalValue, 0);
        assertEquals("中国建设银行", rec.LoanBankName);
        assertEquals("二手楼按揭贷款", rec.AppraisalPurposeStr);
        assertEquals("个人", rec.PropertyRightStr);
        assertEquals(Integer.valueOf(0), rec.OverTwoYear);
    }

    /**
     * The older calculator taxes the hoped price of 3,000,000 passed in the intent, not the
     * valuation. It hands the reply back as a JSON string under TAXATION_CALC_RESULT_DATA and
     * finishes with TAXATION_CALC_RESULT_CODE.
     */
    @Test
    public void taxAndFeeCalcReturnsTheTaxesOfTheHopedPriceAndKeepsTheDetails() {
        Store.User u = me("期望价");
        OrderState.Record rec = valued(u, 88);
        Activity screen = open(TaxAndFeeCalcActivity.class, new Intent().putExtra(TaxAndFeeCalcActivity.TAXATION_TYPE, 4)
                .putExtra("city_code", "4403").putExtra("hope_price", 3000000.0).putExtra("assess_result_bean", resultBean(rec)));
        type(screen, R.id.et_act_tax_and_fee_calc_original_price, "2000000");
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc_personal));
        // Personal then company is clicked, so the company branch is the one computed and saved as
        // 企业.
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc_company));
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc_enough));
        click(screen.findViewById(R.id.rb_act_tax_and_fee_calc_not_enough));
        pick(screen, R.id.rl_act_tax_and_fee_calc_loan_bank, 1, "中国工商银行");
        click(screen.findViewById(R.id.btn_act_tax_and_fee_calc_sure));
        Settle.all();
        assertEquals(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_CODE, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        String body = shadowOf(screen).getResultIntent().getStringExtra(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_DATA);
        // The result extra is the whole reply envelope, so the figures sit under its Data object.
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("Data");
        // a company: 1% deed tax, 5.6% VAT of the gain net of VAT, 25% of the gain less VAT
        assertEquals(320000.0, data.get("TaxPrice").getAsDouble(), 0.001);
        // 3,000,000 less 320,000 of taxes. Those taxes are 30,000 of deed tax, plus 1,000,000 /
        // 1.05 × 0.056 = 53,333.33 of VAT, plus 25% of (1,000,000 − 53,333.33) = 236,666.67.
        assertEquals(2680000.0, data.get("NetPrice").getAsDouble(), 0.001);
        assertEquals("企业", rec.PropertyRightStr);
        assertEquals(Integer.valueOf(0), rec.OverTwoYear);
        assertEquals("中国工商银行", rec.LoanBankName);
        assertEquals(2000000, rec.OriginalValue, 0);
        assertEquals("不满两年", text(screen, R.id.rb_act_tax_and_fee_calc_not_enough));
    }

    /**
     * Needs a paid type-7 order on the record (status 40) before opening. The screen splits the
     * full name into estate and building/room lines, shows the 7,480,000.00 total, and opens
     * BuyInquirySheetActivity from the inquiry-sheet row.
     */
    @Test
    public void quickAssessDetailShowsTheValuationAndOpensTheInquirySheetPurchase() {
        Store.User u = me("快估");
        OrderState.Record rec = valued(u, 88);
        orders().move(orders().create(u, 7, rec, 10), 40);
        // The eid extra is wrapped in double quotes rather than passed as the bare id.
        Activity screen = open(QuickAssessDetailActivity.class, new Intent().putExtra("eid", "\"" + rec.Eid + "\""));
        assertEquals("南山海景苑", text(screen, R.id.tv_act_quick_assess_detail_full_name));
        assertEquals("1栋101", text(screen, R.id.tv_act_quick_assess_detail_ban_room_msg));
        assertEquals("7,480,000.00", text(screen, R.id.tv_act_quick_assess_detail_total_price));
        assertEquals("88㎡", text(screen, R.id.tv_act_quick_assess_detail_area));
        assertEquals("¥30.00或30.00估豆", text(screen, R.id.tv_act_quick_assess_detail_buy_inquiry_sheet));
        // find searches the decor view by text, which checks labels that have no view id of their
        // own.
        assertNotNull(find(screen.getWindow().getDecorView(), "购买询价单"));
        assertNotNull(find(screen.getWindow().getDecorView(), "评估总价"));
        click(screen.findViewById(R.id.ll_act_quick_assess_detail_buy_inquiry_sheet));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyInquirySheetActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Two auto-valuation counts are credited, and the type-7 order of 10 is paid with one of them.
     * The order reaches status 40 with the exchange-count pay code, and autoCount drops from 2 to
     * 1.
     */
    @Test
    public void payActivityPaysAnAutoValuationWithACount() {
        Store.User u = me("次数");
        wallet().addCounts(u.UserId, 2, 0);
        OrderState.Order o = orders().create(u, 7, valued(u, 88), 10);
        Activity screen = open(PayActivity.class, new Intent().putExtra("orderId", o.OrderId).putExtra("gotoWhere", 4).putExtra("comefrom", 1));
        assertEquals("10.00", text(screen, R.id.tv_money_number));
        assertEquals("物业信息 : 南山海景苑1栋101 (88㎡)", text(screen, R.id.tv_address));
        assertEquals("(自动估价剩余次数：2次)", text(screen, R.id.tvChangeTimesNumPer));
        // Only the personal count line shows for a personal user; the company one stays hidden.
        assertFalse(screen.findViewById(R.id.tvChangeTimesNumComp).isShown());
        click(screen.findViewById(R.id.btn_sub_account_add));
        Settle.all();
        assertEquals("支付成功", toast());
        assertEquals(MyOrderActivity.class.getName(), started(screen));
        assertEquals(40, o.OrderStatus);
        assertEquals("个人兑换次数", o.PayCodeString);
        assertEquals(1, wallet().wallet(u.UserId).autoCount);
    }

    /**
     * A payment covered wholly by beans still asks for the pay password through the keypad popup.
     * Only after the six digits does the order reach 40 and the wallet drop from 100 to 70.
     */
    @Test
    public void personPayPaysWithBeansBehindThePayPassword() {
        Store.User u = me("估豆");
        wallet().credit(u.UserId, 100, 0);
        wallet().setPayPassword(u, "123456");
        OrderState.Order o = orders().create(u, 1, valued(u, 88), 30);
        Activity screen = open(PersonPayActivity.class, new Intent().putExtra("orderId", o.OrderId).putExtra("gotoWhere", 4).putExtra("comefrom", 5));
        assertEquals("30.00", text(screen, R.id.tv_money_number));
        assertEquals("估豆抵扣(余额 :100)", text(screen, R.id.tv_bean_num));
        assertNull(find(screen.getWindow().getDecorView(), "信息"));
        // Thirty beans cover the whole 30.00, so the cash total reads 0.00.
        type(screen, R.id.et_bean_num, "30");
        assertEquals("0.00", text(screen, R.id.tv_totle_money_num));
        click(screen.findViewById(R.id.btn_sub_account_add));
        Settle.all();
        typePayPassword("123456");
        assertEquals("支付成功", toast());
        assertEquals(MyOrderActivity.class.getName(), started(screen));
        assertEquals(40, o.OrderStatus);
        assertEquals(70, wallet().wallet(u.UserId).total());
    }

    /**
     * The coupon result gives 8.5折 on 300, a total of 255.00. Typing a bean amount and then
     * clearing the field must restore 255.00, not the 300.00 before the coupon.
     */
    @Test
    public void personPayKeepsTheCouponInTheTotalWhenTheBeansAreCleared() {
        Store.User u = me("清空");
        wallet().credit(u.UserId, 100, 0);
        OrderState.Order o = orders().create(u, 5, valued(u, 88), 300);
        Activity screen = open(PersonPayActivity.class, new Intent().putExtra("orderId", o.OrderId).putExtra("gotoWhere", 4).putExtra("comefrom", 5));
        CouponState.Coupon report = coupon(u, "报告折扣券");
        click(screen.findViewById(R.id.ll_person_coupon));
        // The coupon pick is answered as RESULT_OK with the code, type 10 and display name, on the
        // intent the coupon row started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("couponcode", report.CouponCode).putExtra("coupontype", 10).putExtra("couponrename", "8.5折"));
        Settle.all();
        assertEquals("255.00", text(screen, R.id.tv_totle_money_num));
        type(screen, R.id.et_bean_num, "5");
        type(screen, R.id.et_bean_num, "");
        assertEquals("255.00", text(screen, R.id.tv_totle_money_num));
    }

    @Test
    public void houseDetailShowsTheForecastPropertyItWasGiven() {
        OrderDetailBean.DataBean.QueryInfoBean info = GSON.fromJson("{\"FullName\":\"南山海景苑1栋101\",\"BuildArea\":88,\"CityName\":\"深圳\","
                + "\"ConstructionName\":\"南山海景苑\",\"BuildingName\":\"1栋\",\"HouseName\":\"101\",\"PurposeStr\":\"住宅\",\"LoanBankName\":\"中国银行\"}",
                OrderDetailBean.DataBean.QueryInfoBean.class);
        // The forecast type shows only the forecast block; the report block and its room-use line
        // stay gone.
        Activity screen = open(HouseDetailActivity.class, new Intent().putExtra("type", HouseDetailActivity.FORECAST_DETAIL_INFO_TYPE)
                .putExtra("order_detail_info_bean", info));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_act_house_detail_forecast_type).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_act_house_detail_report_type).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_act_house_detail_report_room_use).isShown());
        assertEquals("南山海景苑1栋101（88㎡）", text(screen, R.id.tv_act_house_detail_forecast_full_name));
        assertEquals("所在城市：深圳", text(screen, R.id.tv_act_house_detail_forecast_where_city));
        assertEquals("楼栋：1栋", text(screen, R.id.tv_act_house_detail_forecast_ban_name));
        // The bean has no certificate address, so the label is shown with nothing after it.
        assertEquals("产证地址：", text(screen, R.id.tv_act_house_detail_forecast_prop_certificate_address));
        assertEquals("贷款银行：中国银行", text(screen, R.id.tv_act_house_detail_forecast_loan_bank));
    }

    @Test
    public void searchAssessTakesInputClearsItAndCloses() {
        // Opened with an empty intent: typing, the clear icon and cancel need no extras.
        Activity screen = open(SearchAssessActivity.class, new Intent());
        type(screen, R.id.etInput, "南山");
        click(screen.findViewById(R.id.ivClearInput));
        assertEquals("", text(screen, R.id.etInput));
        click(screen.findViewById(R.id.tvCancel));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payOverShowsWhatWasPaid() {
        // PayAmount 60.5 is shown as ¥60.5, with the amount as given rather than padded to two
        // places.
        SavePayModeBean paid = GSON.fromJson("{\"PayAmount\":60.5,\"Title\":\"询价单\"}", SavePayModeBean.class);
        Activity screen = open(PayOverActivity.class, new Intent().putExtra("pay_bean", paid).putExtra("pay_type", 1));
        assertEquals("支付完成", text(screen, R.id.tv_title));
        assertEquals("¥60.5", text(screen, R.id.tv_act_pay_over_pay_price));
    }

    // ---- the rules these screens rest on ----

    @Test
    public void cashGoesToTheBillingStandInWhichAnswersUnpaid() {
        // No beans or counts are credited, so the pay button leads to the confirm dialog with the
        // alipay box checked. Choosing it leaves the order at 15 with one pending payment, and
        // notifyPaid on that payment's key moves the order to 40.
        Store.User u = me("现金");
        OrderState.Order o = orders().create(u, 1, valued(u, 88), 30);
        Activity screen = open(PersonPayActivity.class, new Intent().putExtra("orderId", o.OrderId).putExtra("gotoWhere", 4).putExtra("comefrom", 5));
        click(screen.findViewById(R.id.btn_sub_account_add));
        Settle.all();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) d.findViewById(R.id.cb_view_confirm_pay_alipay)).isChecked());
        click(d.findViewById(R.id.tv_view_confirm_pay_recharge));
        Settle.all();
        assertEquals(15, o.OrderStatus);
        PayState pay = store.state(PayState.class);
        assertEquals(1, pay.pending.size());
        // pending holds exactly one entry here, so its first key is the payment that was just
        // started.
        assertTrue(pay.notifyPaid(pay.pending.keySet().iterator().next()));
        assertEquals(40, o.OrderStatus);
    }

    /**
     * Each refusal is checked by the Msg of the reply, and none of them advances the order, which
     * stays at 15 at the end.
     */
    @Test
    public void theOlderCheckoutTakesCouponsBeansAndCountsOnlyWhereTheyApply() throws Exception {
        Store.User u = me("规则");
        OrderState.Order o = orders().create(u, 5, valued(u, 88), 1500);
        String cart = "/api/v1/ShoppingCart/";
        CouponState.Coupon inquiry = coupon(u, "询价单折扣券"), report = coupon(u, "报告折扣券");
        // The inquiry-sheet coupon is refused for this type-5 order, while the report coupon below
        // is accepted.
        assertEquals("该优惠券不适用于此订单", http("POST", cart + "ApplyDiscountCoupon/" + o.OrderId + "/true/?discountcouponcode="
                + inquiry.CouponCode, u, null).get("Msg").getAsString());
        JsonObject totals = http("POST", cart + "ApplyDiscountCoupon/" + o.OrderId + "/true/?discountcouponcode=" + report.CouponCode, u, null)
                .getAsJsonObject("Data").getAsJsonObject("OrderTotalsModel");
        // With the report coupon the 1500 order totals 1400.00, and the coupon is marked IsUse.
        assertEquals("1400.00", totals.get("OrderTotal").getAsString());
        assertTrue(report.IsUse);
        // An empty discountcouponcode releases the coupon: IsUse turns false, and TotalAmount was
        // never lowered from 1500.
        http("POST", cart + "ApplyDiscountCoupon/" + o.OrderId + "/true/?discountcouponcode=", u, null);
        assertFalse(report.IsUse);
        assertEquals(1500, o.TotalAmount, 0);

        // Ten beans are refused while the balance is zero. After 100 are credited, 100 can be
        // applied, but paying with GE is then refused because 100 does not cover 1500.
        assertEquals("估豆余额不足", http("POST", cart + "ApplyBeanCoupon/" + o.OrderId + "/10/true?remark=", u, null).get("Msg").getAsString());
        wallet().credit(u.UserId, 100, 0);
        assertTrue(http("POST", cart + "ApplyBeanCoupon/" + o.OrderId + "/100/true?remark=", u, null).get("Success").getAsBoolean());
        assertEquals("估豆需抵扣全部应付金额，或改用现金支付", http("POST", "/api/v1/CheckOut/Pay/" + o.OrderId
                + "?payCode=GE&IsOthersPaying=false", u, null).get("Msg").getAsString());
        // The QY account type is refused for a personal user, and GrantQuantityPay is refused with
        // no counts credited.
        assertEquals("您还不是企业账号，不能使用企业账户支付", http("POST", cart + "ApplyAccountType/" + o.OrderId + "/QY/true", u, null).get("Msg").getAsString());
        assertEquals("兑换次数不足，请选择其他方式支付", http("POST", "/api/v1/CheckOut/GrantQuantityPay/" + o.OrderId + "/false", u, null).get("Msg").getAsString());
        assertEquals(15, o.OrderStatus);
    }

    @Test
    public void theTaxesFollowOwnershipAndYearsAndTheDetailsNeedAPurpose() throws Exception {
        Store.User u = me("税则");
        OrderState.Record rec = valued(u, 120);
        // One form serves all three posts; %d fills OverTwoYear, 1 for the held case and 0 for the
        // fresh one.
        String form = "{\"EId\":\"" + rec.Eid + "\",\"OriginalValue\":\"8000000\",\"PropertyRight\":40008001,\"OverTwoYear\":%d}";
        JsonObject held = http("POST", "/api/v1/BaseData/CalculateTax/", u, String.format(form, 1));
        JsonObject fresh = http("POST", "/api/v1/BaseData/CalculateTax/", u, String.format(form, 0));
        assertEquals(0, held.get("VatTax").getAsDouble(), 0);
        // 120 ㎡ × 85,000 = 10,200,000, and 1.5% of that is 153,000.
        assertEquals(153000, held.get("DeedTax").getAsDouble(), 0.001); // 1.5% above 90 ㎡
        // Within two years VAT is 10,200,000 / 1.05 × 0.053, rounded to cents, about 514,857.14.
        // Held over two years it is 0, so the fresh total is larger.
        assertEquals(Math.round(10200000 / 1.05 * 0.053 * 100) / 100.0, fresh.get("VatTax").getAsDouble(), 0.001);
        assertTrue(fresh.get("TaxPrice").getAsDouble() > held.get("TaxPrice").getAsDouble());
        // SaveHouse with no purpose answers the Errors message and writes nothing, so
        // rec.OriginalValue stays 0.
        JsonObject saved = http("POST", "/api/v1/Order/order/SaveHouse", u, String.format(form, 1));
        assertEquals("请选择评估目的", saved.get("Errors").getAsString());
        assertEquals(0, rec.OriginalValue, 0);
    }

    // ---- helpers ----

    static OrderState orders() {
        return store.state(OrderState.class);
    }

    static WalletState wallet() {
        return store.state(WalletState.class);
    }

    /** A new personal user, signed in, with the user info the pay screens read. */
    static Store.User me(String name) {
        Store.User u = person(name);
        signInAs(u);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", GSON.toJson(u));
        return u;
    }

    /** A valuation of a flat in 南山海景苑 (85,000 yuan a ㎡), as the valuation screens leave one. */
    static OrderState.Record valued(Store.User u, double area) {
        // A record of type 7 filled with the fields the valuation screens read; TotalPrice is
        // 85,000 × area, for example 88 → 7,480,000 and 120 → 10,200,000.
        OrderState.Record rec = orders().addRecord(u, 7);
        rec.CityId = 4403;
        rec.CityName = "深圳";
        rec.CId = 201;
        rec.CName = "南山海景苑";
        rec.BName = "1栋";
        rec.HName = "101";
        rec.FullName = "南山海景苑1栋101";
        rec.Address = "深圳市南山区海景路1号";
        rec.ConstructionPhaseId = "P201";
        rec.BuildArea = area;
        rec.Price = 85000;
        rec.TotalPrice = 85000 * area;
        return rec;
    }

    /**
     * The bean is built as a JsonObject and converted with Gson, so the property names must match
     * the bean's JSON names.
     */
    static AssessResultBean resultBean(OrderState.Record rec) {
        JsonObject o = new JsonObject();
        o.addProperty("RecordId", rec.Eid);
        o.addProperty("FullName", rec.FullName);
        // A whole area is written without a decimal part: 88.0 becomes 88, which matches the （88㎡）
        // the screens are asserted to show. A fractional area such as 88.5 stays as it is.
        o.addProperty("BuildArea", rec.BuildArea == Math.rint(rec.BuildArea) ? String.valueOf((long) rec.BuildArea) : String.valueOf(rec.BuildArea));
        o.addProperty("UnitPrice", rec.Price);
        o.addProperty("TotalPrice", rec.TotalPrice);
        o.addProperty("Address", rec.Address);
        o.addProperty("CityId", rec.CityId);
        return GSON.fromJson(o, AssessResultBean.class);
    }

    static CouponState.Coupon coupon(Store.User u, String name) {
        // Returns the first coupon of the user with that exact name, and fails the test with the
        // name when none matches.
        for (CouponState.Coupon c : store.state(CouponState.class).of(u)) {
            if (c.Name.equals(name)) return c;
        }
        throw new AssertionError(name);
    }

    /** Opens a picker row and answers it as TypeListActivity does with a choice. */
    static void pick(Activity screen, int row, int id, String name) {
        click(screen.findViewById(row));
        TypeCodeListBean.DataBean choice = new TypeCodeListBean.DataBean(id, name);
        // The picker is answered with result code 10 and the chosen bean under type_result_data,
        // on the intent the row just started.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 10, new Intent().putExtra("type_result_data", choice));
    }

    /** Types the pay password on the keypad of the password popup now showing, and lets the payment go through. */
    static void typePayPassword(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The last toast is put in the failure message, so a missing popup shows why the payment
        // stopped.
        assertTrue("no password popup; last toast: " + toast(), pop != null && pop.isShowing());
        for (char d : digits.toCharArray()) tap(pop.getContentView(), String.valueOf(d));
        // Idling the main looper for 5 seconds lets posted and delayed work after the last digit
        // run before settling.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Settle.all();
    }

    /**
     * Depth-first search from v. The first view that is a shown TextView with exactly this label
     * and a click listener is clicked, and its performClick result is returned; later matches are
     * never reached.
     */
    private static boolean tap(View v, String label) {
        if (v instanceof TextView && v.isShown() && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
