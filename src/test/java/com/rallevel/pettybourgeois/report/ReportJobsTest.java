/*
 * Drives the report and inquiry-sheet screens end to end against the backend's in-memory state
 * (OrderState, ReportState, CouponState, HumanState, AccountState). It checks both what the
 * screens show and what the backend recorded. Each test starts from freshUser, builds a valued
 * property with valued, and adds paid orders with paid or sheet. Screens are opened through open,
 * next or reused, each of which settles pending work before returning. Purchases end in checkout,
 * which asserts the total on the checkout intent and on the backend order. Documents go through
 * upload, coupons through reportCoupon, and list pickers through pick.
 */
package com.rallevel.pettybourgeois.report;

import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.Gallery;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Screens;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.PriceTypeActivity;
import com.rallevel.pettybourgeois.activity.TaxInforActivity;
import com.rallevel.pettybourgeois.activity.assess.ReportTypeChooseActivity;
import com.rallevel.pettybourgeois.activity.assess.first.BuyFirstAssessReportActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.BuyForecastActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoListActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoSupActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.report.BuyReportActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.fragment.coupon.DiscountFragment;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.AccountState;
import backend.CouponState;
import backend.HumanState;
import backend.OrderState;
import backend.ReportState;
import backend.Store;

/** Jobs F1-F13: choosing and buying reports and sheets, their order details, the printed sheet and the documents. */
public class ReportJobsTest extends AppTest {
    /**
     * Static, so it keeps counting across the tests of the class. It gives each user a distinct
     * phone number ("1370000" and four digits, first user 13700000001) and offsets the address ids
     * made by address.
     */
    private static int seq;
    /**
     * The user freshUser signed in; valued, paid and address all attach their data to it.
     */
    private Store.User user;
    private OrderState orders;
    private ReportState reports;

    /** A new personal user for each test, on an app that has loaded its code lists at start. */
    @Before
    public void freshUser() throws Exception {
        // Drops every preference a previous test left in share_data before this test's user is
        // written in.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().clear().commit();
        user = store.addUser(String.format("1370000%04d", ++seq), "abc12345");
        orders = store.state(OrderState.class);
        reports = store.state(ReportState.class);
        signIn(user);
        // The screens read the signed-in user's id from userInfo, which is stored here as JSON
        // holding only UserId.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", "{\"UserId\":\"" + user.UserId + "\"}");
        // Fetches the code list from the backend over HTTP and stores the raw text under
        // code_list, as the app keeps it once loaded at start. try-with-resources closes the
        // stream even if reading fails.
        try (InputStream in = new URL("http://127.0.0.1:30006/api/v1/dic/GetCodeList").openStream()) {
            SPUtil.setParam(RuntimeEnvironment.getApplication(), "code_list", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Camera and storage are granted up front, so the screens' runtime checks pass without a
        // prompt before upload picks a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void f1_specialCityReportChoiceStartsWithTaxInfoOrOpensWhatWasBought() {
        // Guangzhou (4401), 100 m² at 30,000 per m², so the total is 3,000,000.
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        AutoAssessDetailActivity detail = autoDetail(auto);
        click(detail.findViewById(R.id.tv_act_quick_assess_result_buy_assess_report));
        ReportTypeChooseActivity choose = next(detail, ReportTypeChooseActivity.class);
        // With nothing bought yet, the forecast button offers to buy, and tapping it opens the tax
        // and purpose form with reportType 1.
        assertEquals("立即购买", text(choose, R.id.btn_act_report_type_choose_forecast));
        click(choose.findViewById(R.id.btn_act_report_type_choose_forecast));
        Intent sup = shadowOf(choose).getNextStartedActivity();
        assertEquals(InquiryInfoSupActivity.class.getName(), sup.getComponent().getClassName());
        assertEquals(1, sup.getIntExtra("reportType", 0));

        // A forecast (type 10, 500) is paid after the screen loaded. The screen is rebuilt from
        // the same intent so that it reloads and sees the forecast.
        OrderState.Order forecast = paid(auto.EId, 10, 500);
        choose = Robolectric.buildActivity(ReportTypeChooseActivity.class, choose.getIntent()).setup().get();
        Settle.all();
        assertEquals("查看订单", text(choose, R.id.btn_act_report_type_choose_forecast));
        click(choose.findViewById(R.id.btn_act_report_type_choose_forecast));
        Intent open = shadowOf(choose).getNextStartedActivity();
        assertEquals(ForecastDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(forecast.OrderId, open.getStringExtra("order_id"));
        // With a forecast bought, a report is bought at the valuation's price after a confirmation.
        click(choose.findViewById(R.id.btn_act_report_type_choose_first_assess_report));
        Dialog ask = dialog();
        // The dialog formats valued's figures: 100 × 30000 gives 3,000,000.00 in total and
        // 30,000.00 per m².
        assertEquals("评估总价：3,000,000.00元\n评估单价：30,000.00元/㎡", ((TextView) ask.findViewById(R.id.tv_double_button_dialog_msg)).getText().toString());
        click(ask.findViewById(R.id.tv_double_button_dialog_sure));
        assertEquals(BuyFirstAssessReportActivity.class.getName(), started(choose));
    }

    @Test
    public void f2_otherCitiesSupplementTaxAndPurposeBeforeTheReport() {
        // Shenzhen (4403), where the buy-report button leads straight to the supplement form
        // rather than to the report choice.
        OrderState.Order auto = valued(4403, "深圳市", "南山海景苑7栋1801", 100, 85000);
        AutoAssessDetailActivity detail = autoDetail(auto);
        click(detail.findViewById(R.id.tv_act_quick_assess_result_buy_assess_report));
        Settle.all();
        InquiryInfoSupActivity sup = next(detail, InquiryInfoSupActivity.class);
        assertEquals("住宅", text(sup, R.id.tv_house_type));
        // The sure button stays off until property right, purpose and cost are filled.
        assertFalse(sup.findViewById(R.id.bt_sure).isEnabled());
        click(sup.findViewById(R.id.rb_person));
        click(sup.findViewById(R.id.tv_inquiry_purpose));
        // Choosing this purpose (a second-hand home mortgage) is what makes the bank row appear
        // below.
        pick(sup, InquiryInfoListActivity.class, "二手楼按揭贷款");
        assertEquals(View.VISIBLE, sup.findViewById(R.id.tv_bank).getVisibility());
        click(sup.findViewById(R.id.tv_bank));
        pick(sup, InquiryInfoListActivity.class, "中国建设银行");
        ((TextView) sup.findViewById(R.id.tv_original_cost)).setText("2100000");
        click(sup.findViewById(R.id.bt_sure));
        Settle.all();
        Intent confirm = shadowOf(sup).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        OrderState.Record rec = orders.record(auto.EId);
        assertEquals("个人", rec.PropertyRightStr);
        // OverTwoYear is saved as 0, since only the personal option was tapped and no
        // holding-period choice was made.
        assertEquals(Integer.valueOf(0), rec.OverTwoYear);
        assertEquals("二手楼按揭贷款", rec.AppraisalPurposeStr);
        assertEquals("中国建设银行", rec.LoanBankName);
        // The 2,100,000 set on the view reaches the record as OriginalValue.
        assertEquals(2100000, rec.OriginalValue, 0.001);
    }

    @Test
    public void f3_buyAnInquirySheetOpensCheckoutWithItsOrderAndPrice() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        AutoAssessDetailActivity detail = autoDetail(auto);
        click(detail.findViewById(R.id.ll_act_quick_assess_result_buy_inquiry_sheet));
        BuyInquirySheetActivity buy = next(detail, BuyInquirySheetActivity.class);
        // The plain sheet's price; the stamped sheet in
        // aReportAlreadyBoughtIsOpenedAndNotSoldAgain shows 80.
        assertEquals("¥30.00", text(buy, R.id.tv_act_buy_inquiry_sheet_price));
        assertEquals("正衡房地产土地估价有限公司", text(buy, R.id.tv_act_buy_inquiry_sheet_choose_assess_company));
        assertEquals("评估总价：3,000,000.00元", text(buy, R.id.tv_assess_total_price));
        // Place-order stays off until the property-right and holding-period choices are made.
        assertFalse(buy.findViewById(R.id.tv_order_place).isEnabled());
        click(buy.findViewById(R.id.rb_act_buy_inquiry_sheet_personal));
        assertEquals("满两年", text(buy, R.id.rb_act_buy_inquiry_sheet_enough_year));
        click(buy.findViewById(R.id.rb_act_buy_inquiry_sheet_enough_year));
        type(buy, R.id.et_act_buy_inquiry_sheet_original_price, "1800000");
        type(buy, R.id.et_act_buy_inquiry_sheet_email, "me@example.com");
        type(buy, R.id.et_act_buy_inquiry_sheet_phone, "13712345678");
        // checkout expects 30 both on the checkout intent and on the backend order.
        OrderState.Order order = checkout(buy, R.id.tv_order_place, 30);
        assertEquals(1, order.OrderType);
        // A freshly placed order still waiting at checkout carries status 15.
        assertEquals(15, order.OrderStatus);
        assertEquals("me@example.com", reports.details(order.OrderId).Email);
        // The default company shown above is saved as company 1.
        assertEquals(1, reports.details(order.OrderId).Company);
        OrderState.Record rec = orders.record(auto.EId);
        assertEquals("个人", rec.PropertyRightStr);
        // Tapping 满两年 (two full years) saves OverTwoYear as 1, unlike the 0 in f2.
        assertEquals(Integer.valueOf(1), rec.OverTwoYear);
        assertEquals(1800000, rec.OriginalValue, 0.001);
    }

    @Test
    public void f4_buyAStampedValuationReportFromTheValuationWithTheReportCoupon() {
        OrderState.Order auto = valued(4403, "深圳市", "南山海景苑7栋1801", 100, 85000);
        AutoAssessDetailActivity detail = autoDetail(auto);
        assertEquals("购买带章评估报告", text(detail, R.id.tv_bug_prove_assess_report));
        click(detail.findViewById(R.id.tv_bug_prove_assess_report));
        BuyReportActivity buy = next(detail, BuyReportActivity.class);
        // The report is priced at 500; the coupon below brings it to 425.
        assertEquals("¥500.00", text(buy, R.id.tv_act_buy_inquiry_sheet_price));
        assertEquals("不满两年", text(buy, R.id.rb_act_buy_inquiry_sheet_not_enough_year));
        assertNotNull(find(buy.getWindow().getDecorView(), "委托人"));
        assertNotNull(find(buy.getWindow().getDecorView(), "原购入价"));
        // The report coupon (15% off, at most 100) fits the report and is picked in the coupon list.
        assertEquals("有可用", text(buy, R.id.tv_oupon));
        CouponState.Coupon coupon = reportCoupon(buy);
        // 15% of 500 is 75, below the 100 cap, so the total is 500 − 75 = 425.
        assertEquals("合计：¥425.00", text(buy, R.id.tv_total_price));
        type(buy, R.id.et_act_buy_inquiry_sheet_email, "me@example.com");
        type(buy, R.id.et_act_buy_inquiry_sheet_phone, "13712345678");
        click(buy.findViewById(R.id.tv_order_place));
        Settle.all();
        // Placing without a client name is refused by this toast and starts nothing, so the next
        // started activity checkout reads is the second attempt's.
        assertEquals("委托人不能为空", toast());
        type(buy, R.id.et_proxy_person, "王小明");
        OrderState.Order order = checkout(buy, R.id.tv_order_place, 425);
        // The stamped report is placed as order type 19 with Seal 1 in its details.
        assertEquals(19, order.OrderType);
        assertEquals("王小明", reports.details(order.OrderId).Client);
        assertEquals(1, reports.details(order.OrderId).Seal);
        // The coupon, still unused after being picked, is marked used once the order is placed.
        assertTrue(coupon.IsUse);
    }

    @Test
    public void f5_buyAForecastWithItsDocuments() throws Exception {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        // Opened straight from an intent carrying the property's eid and category 7, as the choice
        // screen would.
        BuyForecastActivity buy = open(BuyForecastActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        // Outside Beijing a forecast is surveyed: 200 for the sheet, 300 for the survey.
        assertEquals("¥500.00", text(buy, R.id.tv_act_buy_forecast_price));
        // Outside Beijing the no-survey option is hidden and the contact row for the survey is
        // shown.
        assertEquals(View.GONE, buy.findViewById(R.id.rb_act_buy_forecast_not_survey).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_link_infor).getVisibility());
        // Prefilled from the record's CertificateAddress: Address ("广州市某路1号") followed by the
        // property name.
        assertEquals("广州市某路1号天河花园1栋1502", text(buy, R.id.et_act_buy_forecast_certificate_address));
        assertEquals("请填写接收预估单的有效邮箱", ((TextView) buy.findViewById(R.id.et_act_buy_forecast_email)).getHint().toString());
        type(buy, R.id.et_act_buy_forecast_client_people, "王小明");
        type(buy, R.id.et_act_buy_forecast_email, "me@example.com");
        type(buy, R.id.et_act_buy_forecast_phone, "13712345678");
        type(buy, R.id.et_worker_name, "李师傅");
        type(buy, R.id.et_worker_number, "13812345678");
        // Every text field is filled and place-order is still off: a property document is also
        // required.
        assertFalse(buy.findViewById(R.id.tv_order_place).isEnabled());
        // The path the upload answered is kept, to compare with the document the backend filed for
        // the property.
        String deed = upload(buy, R.id.rv_property);
        OrderState.Order order = checkout(buy, R.id.tv_order_place, 500);
        assertEquals(10, order.OrderType);
        ReportState.Details d = reports.details(order.OrderId);
        assertEquals("王小明", d.Client);
        assertEquals("李师傅", d.LinkName);
        // The survey choice is saved as 5, the value f10 sets to make the detail show 是 (yes).
        assertEquals(5, d.Survey);
        // The uploaded deed is filed against the property (auto.EId), not against the forecast
        // order.
        assertEquals(deed, store.state(HumanState.class).documents(auto.EId).get(0).FilePath);
    }

    @Test
    public void f6_buyAFirstAssessmentReportWithContactDocumentsAndAddress() throws Exception {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        // Two addresses: the default one is preselected, and the other is chosen below to show
        // that a change reaches the order.
        address("张三", "天河路1号", true);
        Map<String, Object> office = address("李四", "体育西路9号", false);
        BuyFirstAssessReportActivity buy = open(BuyFirstAssessReportActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        // The first assessment report is priced at 815, the amount checkout expects below.
        assertEquals("¥815.00", text(buy, R.id.tv_act_buy_forecast_price));
        assertTrue(text(buy, R.id.tv_act_buy_first_assess_report_address).startsWith("张三"));
        // A Gson round trip turns the address map into the AddressBean the address list would hand
        // back.
        AddressBean chosen = new Gson().fromJson(new Gson().toJson(office), AddressBean.class);
        click(buy.findViewById(R.id.rl_act_buy_first_assess_report_address));
        // The address list's answer is faked with result code 10 and the bean under address_data.
        // The backend then records the chosen address id for the property.
        shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivity(), 10, new Intent().putExtra("address_data", chosen));
        Settle.all();
        assertEquals(office.get("Id"), reports.shipping.get(auto.EId));
        upload(buy, R.id.rv_property);
        type(buy, R.id.et_act_buy_first_assess_report_name, "王小明");
        type(buy, R.id.et_act_buy_first_assess_report_phone, "13712345678");
        type(buy, R.id.et_act_buy_first_assess_report_remark, "周末可看房");
        OrderState.Order order = checkout(buy, R.id.tv_order_place, 815);
        assertEquals(11, order.OrderType);
        assertEquals("体育西路9号", ((Map<?, ?>) order.PostAddress).get("Address1"));
        // The contact name is kept per property in links, with the name first.
        assertEquals("王小明", reports.links.get(auto.EId)[0]);
        assertEquals("周末可看房", reports.details(order.OrderId).Remark);
    }

    @Test
    public void f7_buyAFormalReportPickingPriceTypeAndCopiesAfterAForecast() throws Exception {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        // A paid forecast (500) on the property is what f7's total deducts.
        paid(auto.EId, 10, 500);
        address("张三", "天河路1号", true);
        OrderConfirmActivity buy = open(OrderConfirmActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        // 0.1% of 3,000,000 (at least 1500), the lowest fee chosen first, 15 express; less the forecast (500) and the valuation (10) paid.
        assertEquals("合计：¥2,505.00", text(buy, R.id.tv_total_price));
        click(buy.findViewById(R.id.rl_price));
        // This price type adds 300 to the fee and returns 400 beans, as the details assert below.
        pick(buy, PriceTypeActivity.class, "返豆一级 (返400估豆)");
        assertNotNull(find(buy.getWindow().getDecorView(), "份数"));
        click(buy.findViewById(R.id.tv_act_order_confirm_add));
        Settle.all();
        // One tap on add takes the copies from 1 to 2.
        assertEquals("2", text(buy, R.id.et_act_order_confirm_del_num));
        upload(buy, R.id.rv_property);
        type(buy, R.id.et_act_order_confirm_name, "王小明");
        type(buy, R.id.et_act_order_confirm_phone, "13712345678");
        // Picked after the copies and price type are set. 15% of 2,905 is 435.75, so the 100 cap
        // is what comes off.
        CouponState.Coupon coupon = reportCoupon(buy);
        // 3000 + 300 (返豆一级) + 100 (a second copy) + 15 - 510, less the coupon's 100
        OrderState.Order order = checkout(buy, R.id.tv_order_place, 2805);
        assertTrue(coupon.IsUse);
        assertEquals(5, order.OrderType);
        ReportState.Details d = reports.details(order.OrderId);
        assertEquals(1, d.PriceType);
        assertEquals(400, d.ReturnBeans);
        assertEquals(2, d.Quantity);
        // The deduction for the forecast is recorded under EstimatePrice as the 500 paid.
        assertEquals(500, d.deductions.get("EstimatePrice"), 0.001);
    }

    @Test
    public void f7b_theMinusButtonTakesTwoCopiesBackToOne() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        paid(auto.EId, 10, 500);
        address("张三", "天河路1号", true);
        OrderConfirmActivity buy = open(OrderConfirmActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        // Add then minus must leave both the count and the total as they were before either tap.
        click(buy.findViewById(R.id.tv_act_order_confirm_add));
        Settle.all();
        click(buy.findViewById(R.id.tv_act_order_confirm_del));
        Settle.all();
        assertEquals("1", text(buy, R.id.et_act_order_confirm_del_num));
        // Back to the opening total of f7: the lowest fee of 3000, plus 15 express, less 510.
        assertEquals("合计：¥2,505.00", text(buy, R.id.tv_total_price));
    }

    @Test
    public void f8_inquirySheetOrderDetailShowsTheSheetAndItsButtons() {
        // sheet pays a type-1 order at 30 and sets the email and phone this screen shows.
        OrderState.Order sheet = sheet(valued(4401, "广州市", "天河花园1栋1502", 100, 30000));
        // This screen takes the sheet's OrderId under the key "eid".
        InquirySheetDetailActivity detail = open(InquirySheetDetailActivity.class, new Intent().putExtra("eid", sheet.OrderId));
        assertEquals("me@example.com", text(detail, R.id.tv_act_inquiry_sheet_detail_email));
        assertEquals("天河花园1栋1502", text(detail, R.id.tv_act_inquiry_sheet_detail_full_name));
        assertEquals("订单编号：" + sheet.OrderCode, text(detail, R.id.tv_act_inquiry_sheet_detail_order_num));
        assertEquals("查看询价单", text(detail, R.id.tv_inquiry_sheet_detail_important));
        assertEquals("购买报告", text(detail, R.id.tv_inquiry_sheet_detail_first));
        // The important button opens the printed sheet for this order.
        click(detail.findViewById(R.id.tv_inquiry_sheet_detail_important));
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(InquirySheetImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(sheet.OrderId, image.getStringExtra("order_id"));
    }

    @Test
    public void f8b_theInquirySheetOfAPropertyWithABoughtReportOpensThatReport() {
        // A Shenzhen property, 100 m² at 50,000, with a sheet and a paid formal report (type 5).
        OrderState.Order auto = valued(4403, "深圳市", "南山花园1栋1502", 100, 50000);
        OrderState.Order sheet = sheet(auto);
        OrderState.Order report = paid(auto.EId, 5, 800);
        // type 1 opens the image screen for a sheet; f9 opens a forecast with type 2.
        InquirySheetImageActivity image = open(InquirySheetImageActivity.class, new Intent().putExtra("order_id", sheet.OrderId).putExtra("type", 1));
        // A report bought on the same property turns the sheet's buy-report button into one that
        // opens that report's detail.
        assertEquals("查看报告详情", text(image, R.id.tv_act_inquiry_sheet_image_buy_report));
        click(image.findViewById(R.id.tv_act_inquiry_sheet_image_buy_report));
        Intent next = shadowOf(image).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(report.OrderId, next.getStringExtra("order_id"));
    }

    @Test
    public void f9_printedSheetShowsAndAForecastStillInReviewDoesNot() throws Exception {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order sheet = sheet(auto);
        InquirySheetImageActivity image = open(InquirySheetImageActivity.class, new Intent().putExtra("order_id", sheet.OrderId).putExtra("type", 1));
        // A paid sheet shows the image view, and the no-image placeholder is hidden.
        assertEquals(View.VISIBLE, image.findViewById(R.id.pv_act_inquiry_sheet_image).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.ll_act_inquiry_sheet_no_image).getVisibility());
        // The printed sheet is an image, which the PhotoView shows once it has loaded.
        ImageView printed = image.findViewById(R.id.pv_act_inquiry_sheet_image);
        // Settles up to 200 rounds, stopping as soon as the image view has a drawable.
        for (int i = 0; i < 200 && printed.getDrawable() == null; i++) Settle.all();
        assertNotNull(printed.getDrawable());
        click(image.findViewById(R.id.tv_act_inquiry_sheet_image_go_detail));
        // The go-detail button opens the sheet's detail with its OrderId under "eid".
        assertEquals(sheet.OrderId, shadowOf(image).getNextStartedActivity().getStringExtra("eid"));

        OrderState.Order forecast = paid(auto.EId, 10, 500);
        image = open(InquirySheetImageActivity.class, new Intent().putExtra("order_id", forecast.OrderId).putExtra("type", 2));
        // A forecast just paid has no printed sheet yet, so the placeholder and its "being
        // generated" text show instead.
        assertEquals(View.VISIBLE, image.findViewById(R.id.ll_act_inquiry_sheet_no_image).getVisibility());
        assertEquals("预估单正在生成中，请您稍等片刻！", text(image, R.id.tv_act_inquiry_sheet_no_image));
    }

    @Test
    public void f10_forecastDetailShowsTheFormAndItsDocuments() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order forecast = paid(auto.EId, 10, 500);
        // The details and the filed document are written into backend state directly, before the
        // screen loads.
        reports.details(forecast.OrderId).Client = "王小明";
        reports.details(forecast.OrderId).Survey = 5;
        store.state(HumanState.class).file(auto.EId, 1, "/Upload/2/" + user.UserId + "/deed.jpg");
        ForecastDetailActivity detail = open(ForecastDetailActivity.class, new Intent().putExtra("order_id", forecast.OrderId));
        // The status message a forecast shows right after payment (under review).
        assertEquals("您的订单正在审核中，请耐心等候！", text(detail, R.id.tv_act_forecast_detail_state_msg));
        assertEquals("王小明", text(detail, R.id.tv_act_forecast_detail_client_name));
        // The survey value 5 shows as 是.
        assertEquals("是", text(detail, R.id.tv_act_forecast_detail_survey_type));
        assertEquals("报告升级", text(detail, R.id.tv_forecast_detail_important));
        // The document on file and the tile to add more.
        assertEquals(2, ((ImageRecyclerView) detail.findViewById(R.id.rv_phone)).getAdapter().getItemCount());
    }

    @Test
    public void f11_firstAssessmentReportDetailShowsAddressAndRemark() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order first = paid(auto.EId, 11, 815);
        // The address map is used as the order's PostAddress, the same shape f6 reads Address1
        // from.
        first.PostAddress = address("张三", "天河路1号", true);
        reports.details(first.OrderId).Remark = "周末可看房";
        FirstAssessReportDetailActivity detail = open(FirstAssessReportDetailActivity.class, new Intent().putExtra("order_id", first.OrderId));
        assertEquals("您的订单正在审核中，请耐心等候！", text(detail, R.id.tv_act_first_assess_report_detail_state_msg));
        // Spaces are stripped so the check holds however the screen joins province, city, district
        // and street.
        assertEquals("广东省广州市天河区天河路1号", text(detail, R.id.tv_act_first_assess_report_detail_address).replace(" ", ""));
        assertEquals("备注：周末可看房", text(detail, R.id.tv_act_first_assess_report_detail_remark));
    }

    @Test
    public void f12_formalReportDetailCopiesTheExpressNumberAndOpensTheTax() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order report = paid(auto.EId, 5, 3015);
        report.PostAddress = address("张三", "天河路1号", true);
        // Moving the report to status 30 gives the shipped message and the confirm-receipt button.
        orders.move(report, 30);
        reports.details(report.OrderId).ShippingMethodId = "顺丰速运";
        reports.details(report.OrderId).TrackingNumber = "SF1234567890";
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", report.OrderId));
        assertEquals("您的报告已发货，请关注物流信息！", text(detail, R.id.tv_act_order_detail_state_msg));
        assertEquals("确认收货", text(detail, R.id.tv_order_detail_important));
        click(detail.findViewById(R.id.tv_act_order_report_detail_express_msg_num));
        assertEquals("快递单号已经复制到剪切板", toast());
        // Tapping the express number copies TrackingNumber to the clipboard, not the shipping
        // method.
        assertEquals("SF1234567890", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(detail.findViewById(R.id.rl_tax_detail));
        Intent tax = shadowOf(detail).getNextStartedActivity();
        assertEquals(TaxInforActivity.class.getName(), tax.getComponent().getClassName());
        // The tax screen gets the property's EId under "orderid", not the report's OrderId.
        assertEquals(auto.EId, tax.getStringExtra("orderid"));
    }

    @Test
    public void f13_documentsAreUploadedDeletedAndAddedToAnOrderLater() throws Exception {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order forecast = paid(auto.EId, 10, 500);
        ForecastDetailActivity detail = open(ForecastDetailActivity.class, new Intent().putExtra("order_id", forecast.OrderId));
        // Two pictures go up, so deleting one leaves one to submit.
        String first = upload(detail, R.id.rv_phone);
        String second = upload(detail, R.id.rv_phone);
        // The submit button is visible once pictures have been added.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvUpfile).getVisibility());
        ImageRecyclerView rv = detail.findViewById(R.id.rv_phone);
        // Taps the delete mark of the first tile; the assertions below show it was the first
        // upload. The dialog's sure button confirms the delete.
        click(rv.getChildAt(0).findViewById(R.id.tv_item_image_picker_del));
        click(dialog().findViewById(R.id.tv_double_button_dialog_sure));
        Settle.all();
        assertEquals("图片删除成功", toast());
        // Submitting sends the remaining pictures to the order's property.
        click(detail.findViewById(R.id.tvUpfile));
        Settle.all();
        List<HumanState.Document> files = store.state(HumanState.class).documents(auto.EId);
        assertEquals(1, files.size());
        assertEquals(second, files.get(0).FilePath);
        // Only the property's document list drops the deleted picture; the uploaded file stays in
        // the account's files.
        assertTrue(store.state(AccountState.class).files.containsKey(first));
    }

    @Test
    public void aDetailScreenHandedAnotherOrderShowsThatOrderAndReloadsIt() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order other = valued(4401, "广州市", "天河花园1栋1503", 100, 30000);
        // The valuation screen is started on one order and then handed the other through
        // newIntent.
        ActivityController<AutoAssessDetailActivity> valuation = reused(AutoAssessDetailActivity.class, "orderid", auto, other);
        // Waits up to 40 rounds of 100 ms of main-looper time for the order number to switch to
        // the second order's code.
        for (int i = 0; i < 40 && !text(valuation.get(), R.id.tv_order_id).endsWith(other.OrderCode); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Settle.all();
        }
        assertEquals("订单编号：" + other.OrderCode, text(valuation.get(), R.id.tv_order_id));

        // The screens below reload through initData after a button's action or an upload.
        OrderState.Order forecast = paid(other.EId, 10, 500);
        // These three screens reload only through initData, so the test calls it after the new
        // intent before checking.
        ForecastDetailActivity forecastDetail = reused(ForecastDetailActivity.class, "order_id", paid(auto.EId, 10, 500), forecast).get();
        forecastDetail.initData();
        Settle.all();
        assertEquals("订单编号：" + forecast.OrderCode, text(forecastDetail, R.id.tv_act_forecast_detail_order_num));
        OrderState.Order first = paid(other.EId, 11, 815);
        FirstAssessReportDetailActivity firstDetail = reused(FirstAssessReportDetailActivity.class, "order_id", paid(auto.EId, 11, 815), first).get();
        firstDetail.initData();
        Settle.all();
        assertEquals("订单编号：" + first.OrderCode, text(firstDetail, R.id.tv_act_first_assess_report_detail_order_num));
        // A type-9 order is the one InquiryDetailActivity shows.
        OrderState.Order human = paid(other.EId, 9, 100);
        InquiryDetailActivity humanDetail = reused(InquiryDetailActivity.class, "order_id", paid(auto.EId, 9, 100), human).get();
        humanDetail.initData();
        Settle.all();
        assertEquals("订单编号：" + human.OrderCode, text(humanDetail, R.id.tv_act_inquiry_detail_order_num));

        OrderState.Order sheet = sheet(other);
        // The sheet detail and the report detail show the handed order without any initData call.
        InquirySheetDetailActivity sheetDetail = reused(InquirySheetDetailActivity.class, "eid", sheet(auto), sheet).get();
        assertEquals("订单编号：" + sheet.OrderCode, text(sheetDetail, R.id.tv_act_inquiry_sheet_detail_order_num));
        OrderState.Order report = paid(other.EId, 5, 3015);
        OrderDetailActivity reportDetail = reused(OrderDetailActivity.class, "order_id", paid(auto.EId, 5, 3015), report).get();
        assertEquals("订单编号：" + report.OrderCode, text(reportDetail, R.id.tv_act_order_detail_order_num));
    }

    @Test
    public void aReportAlreadyBoughtIsOpenedAndNotSoldAgain() {
        OrderState.Order auto = valued(4401, "广州市", "天河花园1栋1502", 100, 30000);
        OrderState.Order report = paid(auto.EId, 5, 3015);
        ReportTypeChooseActivity choose = open(ReportTypeChooseActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("orderType", 7));
        // With a formal report already paid, the choice screen offers to view the order, and
        // tapping it opens that report.
        assertEquals("查看订单", text(choose, R.id.btn_act_report_type_choose_assess_report));
        click(choose.findViewById(R.id.btn_act_report_type_choose_assess_report));
        assertEquals(report.OrderId, shadowOf(choose).getNextStartedActivity().getStringExtra("order_id"));

        sheet(auto);
        // The order count taken before the refused purchase, to show that nothing was added.
        int before = orders.orders(user).size();
        // type 1 in this intent opens the stamped sheet, which is why the price is 80, not the
        // plain 30.
        BuyInquirySheetActivity buy = open(BuyInquirySheetActivity.class, new Intent().putExtra("orderid", auto.EId).putExtra("type", 1));
        // A stamped sheet costs more than a plain one.
        assertEquals("¥80.00", text(buy, R.id.tv_act_buy_inquiry_sheet_price));
        type(buy, R.id.et_act_buy_inquiry_sheet_email, "me@example.com");
        type(buy, R.id.et_act_buy_inquiry_sheet_phone, "13712345678");
        click(buy.findViewById(R.id.tv_order_place));
        Settle.all();
        // The property already has a sheet (bought just above), so placing is refused by toast and
        // starts nothing.
        assertEquals("该物业已购买询价单，请勿重复购买", toast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(before, orders.orders(user).size());
    }

    @Test
    public void documentsContactAndAddressAreRequiredWhereTheFormsAskForThem() throws Exception {
        // Beijing (1101), 80 m² at 60,000, where the forecast offers the no-survey option.
        OrderState.Order auto = valued(1101, "北京市", "朝阳小区3栋202", 80, 60000);
        BuyFirstAssessReportActivity first = open(BuyFirstAssessReportActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        type(first, R.id.et_act_buy_first_assess_report_name, "王小明");
        type(first, R.id.et_act_buy_first_assess_report_phone, "13712345678");
        upload(first, R.id.rv_property);
        // No shipping address yet: the order can't be placed.
        assertEquals("", text(first, R.id.tv_act_buy_first_assess_report_address));
        // Name, phone and a document are all given, yet with no shipping address place-order stays
        // off.
        assertFalse(first.findViewById(R.id.tv_order_place).isEnabled());

        // In Beijing a forecast may go without a survey, for the sheet's price alone.
        BuyForecastActivity forecast = open(BuyForecastActivity.class, new Intent().putExtra("eid", auto.EId).putExtra("OrderCategory", 7));
        assertTrue(forecast.findViewById(R.id.rb_act_buy_forecast_not_survey).isShown());
        assertFalse(forecast.findViewById(R.id.et_worker_number).isShown());
        assertEquals("¥200.00", text(forecast, R.id.tv_act_buy_forecast_price));
        type(forecast, R.id.et_act_buy_forecast_client_people, "王小明");
        // "me@example" has no dot after the @.
        type(forecast, R.id.et_act_buy_forecast_email, "me@example");
        type(forecast, R.id.et_act_buy_forecast_phone, "13712345678");
        // Before a document is uploaded, place-order is still off, even with every field filled.
        assertFalse(forecast.findViewById(R.id.tv_order_place).isEnabled());
        upload(forecast, R.id.rv_property);
        click(forecast.findViewById(R.id.tv_order_place));
        // With the document in, the button works, and the email format is checked only on the tap,
        // by this toast.
        assertEquals("抱歉，您输入的邮箱格式不正确！", toast());
        // Neither refused form left a forecast (10) or first-assessment (11) order behind.
        assertTrue(orders.orders(user).stream().noneMatch(o -> o.OrderType == 10 || o.OrderType == 11));
    }

    // ---- helpers ----

    /** A property valued for the user, its auto-valuation order paid (10 yuan), as area D leaves it. */
    private OrderState.Order valued(int cityId, String city, String name, double area, double unit) {
        // A valuation record (type 7) for the user. Its total is area × unit price, for example
        // 100 × 30000 = 3,000,000, which the screens format.
        OrderState.Record r = orders.addRecord(user, 7);
        r.CityId = cityId;
        r.CityName = city;
        r.FullName = name;
        r.Address = city + "某路1号";
        r.CertificateAddress = r.Address + name;
        r.BuildArea = area;
        r.Price = unit;
        r.TotalPrice = area * unit;
        r.Purpose = 30001037;
        r.PurposeStr = "住宅";
        // The valuation order itself is paid at 10, which f7's total deducts along with the
        // forecast.
        return paid(r.Eid, 7, 10);
    }

    /** An order of the type on the property, paid as checkout leaves it. */
    private OrderState.Order paid(String eid, int type, double amount) {
        // Creates the order on the property's record, sets its pay code to the AliPay label, and
        // moves it to the status PayState.AFTER_PAY gives for that type.
        OrderState.Order o = orders.create(user, type, orders.record(eid), amount);
        o.PayCodeString = "支付宝";
        return orders.move(o, backend.PayState.AFTER_PAY.get(type));
    }

    private OrderState.Order sheet(OrderState.Order auto) {
        // A sheet (type 1) paid at 30, with the email and phone f8 reads back.
        OrderState.Order sheet = paid(auto.EId, 1, 30);
        reports.details(sheet.OrderId).Email = "me@example.com";
        reports.details(sheet.OrderId).Phone = "13712345678";
        return sheet;
    }

    private Map<String, Object> address(String name, String street, boolean isDefault) {
        Map<String, Object> a = new LinkedHashMap<>();
        // Ids unique across the class: with seq 3 and one address already stored, the next Id is
        // 100 + 30 + 1 = 131. Two users' ids stay apart only while each has fewer than 10
        // addresses.
        a.put("Id", 100 + seq * 10 + store.state(AccountState.class).addresses(user).size());
        a.put("Recipients", name);
        a.put("PhoneNumber", "13912345678");
        a.put("ProvinceName", "广东省");
        a.put("CityName", "广州市");
        a.put("AreaName", "天河区");
        a.put("Address1", street);
        // The default flag is stored as 1 or 0; f6's preselected address is the one stored with 1.
        a.put("IsDefault", isDefault ? 1 : 0);
        // Stored on the user's address list, so every screen that loads addresses sees it.
        store.state(AccountState.class).addresses(user).add(a);
        return a;
    }

    private AutoAssessDetailActivity autoDetail(OrderState.Order auto) {
        // Waits up to 40 × 100 ms of main-looper time for the buy button to read 购买报告, the sign
        // that the valuation has loaded. It returns either way, and the callers' assertions catch
        // a screen that never loaded.
        AutoAssessDetailActivity detail = open(AutoAssessDetailActivity.class, new Intent().putExtra("orderid", auto.OrderId));
        for (int i = 0; i < 40 && !"购买报告".equals(text(detail, R.id.tv_act_quick_assess_result_buy_assess_report)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Settle.all();
        }
        return detail;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start and resume. Settle.all then drains the
        // backend calls that start, and the short idle runs UI work they posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Settle.all();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** The screen opened on one order, then handed the other as a running screen is reused. */
    private <T extends Activity> ActivityController<T> reused(Class<T> type, String key, OrderState.Order shown, OrderState.Order asked) {
        // The screen loads the shown order first. newIntent then hands it the asked order, as a
        // running screen would receive it, and each step settles.
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent().putExtra(key, shown.OrderId)).setup();
        Settle.all();
        screen.newIntent(new Intent().putExtra(key, asked.OrderId));
        Settle.all();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return screen;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the last intent the screen started, so each call consumes it. The same intent
        // opens the target, so its extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Opens the picker the screen started, taps the row and hands its result back. */
    private void pick(Activity from, Class<? extends Activity> type, String row) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Opens the picker with the intent the screen sent, so it lists what that screen asked
        // for.
        Activity picker = open(type, intent);
        View found = find(picker.getWindow().getDecorView(), row);
        assertNotNull("no row " + row, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        click(found);
        // The picker's result code and intent are handed back under the request intent the screen
        // started.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Settle.all();
    }

    /** Taps the coupon row, picks the report coupon on the list's 折扣券 tab and hands the list's answer back. */
    private CouponState.Coupon reportCoupon(Activity buy) {
        click(buy.findViewById(R.id.cl_order_sale));
        Intent intent = shadowOf(buy).getNextStartedActivity();
        DiscountCouponActivity list = open(DiscountCouponActivity.class, intent);
        ((ViewPager) list.findViewById(R.id.dc_vp)).setCurrentItem(2);
        Settle.all();
        RecyclerView rows = Screens.fragment(list, DiscountFragment.class).getView().findViewById(R.id.fg_df_rc);
        assertEquals("报告折扣券", text(rows.getChildAt(0), R.id.tv_type_name));
        // Tapping the first row must set RESULT_OK on the list, whose answer is then passed back
        // to the buying screen.
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(buy).receiveResult(intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Settle.all();
        // Index 2 of the user's coupons is the report coupon. It is still unused here, since only
        // placing the order marks it used.
        CouponState.Coupon coupon = store.state(CouponState.class).of(user).get(2);
        assertEquals("报告折扣券", coupon.Name);
        assertFalse(coupon.IsUse);
        return coupon;
    }

    /** Places the order and checks that checkout opens with it and its price; the order the backend holds. */
    private OrderState.Order checkout(Activity buy, int button, double total) {
        click(buy.findViewById(button));
        Settle.all();
        Intent pay = shadowOf(buy).getNextStartedActivity();
        // If the place-order tap started nothing, the failure message carries the toast the screen
        // showed instead.
        assertNotNull("no checkout; toast: " + toast(), pay);
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        BasePlaceOrderBean bean = pay.getParcelableExtra("data");
        // The total is checked twice: on the bean handed to checkout and on the order the backend
        // created, both to the cent.
        assertEquals(total, bean.getOrderTotals(), 0.001);
        OrderState.Order order = orders.find(user, bean.getOrderId());
        assertEquals(total, order.TotalAmount, 0.001);
        return order;
    }

    /** Adds a picture from the gallery to the documents view; the path the upload answered. */
    private String upload(Activity screen, int id) throws Exception {
        ImageRecyclerView rv = screen.findViewById(id);
        // Lets the documents view lay out its tiles before they are searched.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View add = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View tile = rv.getChildAt(i).findViewById(R.id.ll_item_image_picker_upload);
            // Of several visible add tiles, the last one is used.
            if (tile.getVisibility() == View.VISIBLE) add = tile;
        }
        assertNotNull(add);
        click(add);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_dialog)).performItemClick(null, 1, 1);
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // Answers the pick with the picture Gallery provides for this screen, and then settles
        // while the upload runs.
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Gallery.picture(screen)));
        Settle.all();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> urls = rv.getUrlImgString();
        // The newest path is last in the view's list, so it belongs to the picture just added.
        return urls.get(urls.size() - 1);
    }

    private static Dialog dialog() {
        Dialog found = null;
        // Returns the last DoubleButtonDialog that is still showing, or null if none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DoubleButtonDialog && d.isShowing()) found = d;
        }
        return found;
    }
}
