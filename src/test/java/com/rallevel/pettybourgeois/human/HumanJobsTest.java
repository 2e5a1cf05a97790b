/*
 * Tests human valuation requests and price bargaining end to end with Robolectric against the
 * in-process backend store. form() and hotelRequest() walk the inquiry form up to the order
 * placing screen. shop() and shopDetail() build records and orders straight in OrderState to open
 * InquiryDetailActivity at a chosen status. valuation() and bargain() set up a paid 5,000,000 auto
 * valuation and open PeopleBargainActivity on it. Each test gets its own signed-in user from
 * freshUser() and checks, after Settle.all(), both the screens and what OrderState, HumanState and
 * CouponState hold. The last test posts JSON to the backend directly to exercise its checks
 * without the form.
 */
package com.rallevel.pettybourgeois.human;

import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.tap;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
import static com.rallevel.pettybourgeois.human.HumanScreens.ask;
import static com.rallevel.pettybourgeois.human.HumanScreens.back;
import static com.rallevel.pettybourgeois.human.HumanScreens.lastTile;
import static com.rallevel.pettybourgeois.human.HumanScreens.pickFromGallery;
import static com.rallevel.pettybourgeois.human.HumanScreens.pickOption;
import static com.rallevel.pettybourgeois.human.HumanScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.Gallery;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.OrderPlaceActivity;
import com.rallevel.pettybourgeois.activity.assess.AssessListActivity;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.PropertyTypeActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.bean.BargainBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.view.CallPhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.AccountState;
import backend.CouponState;
import backend.HumanState;
import backend.OrderState;
import backend.Store;

/** Jobs E1-E4: a human valuation request, placing orders, the human-valuation order detail and price bargaining. */
public class HumanJobsTest extends AppTest {
    /**
     * Gives each test's user a new phone number, 1370000 followed by four digits.
     */
    private static int seq;
    private Store.User user;
    private OrderState orders;

    /** A new user for each test, signed in on a freshly installed app that may use the camera and the gallery. */
    @Before
    public void freshUser() throws Exception {
        // Wipes the saved preferences first, so the sign-in below is the only one the app sees.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().clear().commit();
        user = store.addUser(String.format("1370000%04d", ++seq), "abc12345");
        orders = store.state(OrderState.class);
        signIn(user);
        // With these granted up front, picking photos and dialling go ahead without permission
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Gallery.picture(RuntimeEnvironment.getApplication());
    }

    /**
     * IsZRAccount lets this user send a company's property; the last test shows the backend
     * refusing it once the flag is off. The form's two photos become two documents on the record,
     * and its income and cost totals reach the record's Extra.
     */
    @Test
    public void e1_hotelRequestWithItsSumsAndPhotosGoesToPlacingItsOrder() {
        user.IsZRAccount = true;
        OrderPlaceActivity place = hotelRequest();
        assertEquals("HumanAssess", place.getIntent().getStringExtra("OrderCategory"));
        // The place screen gets the record's id as its data extra, which is how the test finds the
        // record in OrderState.
        OrderState.Record rec = orders.record(place.getIntent().getStringExtra("data"));
        assertEquals(30001088, rec.Purpose);
        assertEquals("深圳市南山区科技园南路8号", rec.CertificateAddress);
        // The totals the form computed, 1,800,000 and 950,000, reach Extra as numbers, so they are
        // compared as doubles.
        assertEquals(1800000, rec.Extra.get("TotalIncome").getAsDouble(), 0.001);
        assertEquals(950000, rec.Extra.get("TotalCost").getAsDouble(), 0.001);
        assertEquals("海景酒店", rec.Extra.get("HotelName").getAsString());
        assertEquals(2, store.state(HumanState.class).documents(rec.Eid).size());
        // An offline order: priced later, so nothing to pay now.
        assertEquals("人工估价", text(place, R.id.tv_order_type));
        assertEquals("合计：¥0.00", text(place, R.id.tv_total_price));
    }

    /**
     * A person's home needs no company flag. The owner typed on the form is stored as a contact
     * under the record id, while the contact typed on the place screen is stored under the order
     * id. The order is type 9 at status 15, costs 100, and checkout receives it.
     */
    @Test
    public void e2_residentialHumanValuationIsPlacedAndCheckoutOpensWithItsOrder() {
        InquiryActivity form = form();
        choose(form, R.id.rl_proprietorship, "个人");
        propertyType(form, "住宅");
        type(form, R.id.et_act_inquiry_prop_name, "天河花园");
        type(form, R.id.et_act_inquiry_ban_name, "1栋");
        type(form, R.id.et_act_inquiry_room_name, "1502");
        type(form, R.id.et_act_inquiry_building_area, "89.5");
        type(form, R.id.et_act_inquiry_name, "李业主");
        type(form, R.id.et_act_inquiry_phone, "13812345678");
        photo(form, R.id.rv_act_inquiry_room_picture);
        // One photo is not enough: the house-type grid needs one too before confirm is enabled.
        assertFalse(form.findViewById(R.id.btn_act_inquiry_confirm).isEnabled());
        photo(form, R.id.rv_house_type_picture);
        click(form, R.id.btn_act_inquiry_confirm);
        Settle.all();
        HumanState.Contact owner = store.state(HumanState.class).contacts.get(orders.records(user, 9).get(0).Eid);
        assertEquals("李业主", owner.Client);
        assertEquals("13812345678", owner.Phone);
        OrderPlaceActivity place = next(form, OrderPlaceActivity.class);
        assertEquals("¥ 100.00", text(place, R.id.tv_original_price));
        // find searches the whole window for that text; null means this screen shows no purchase
        // price field.
        assertNull(find(place.getWindow().getDecorView(), "原购入价"));
        assertEquals("合计：¥100.00", text(place, R.id.tv_total_price));
        // 有可用 says a coupon could apply. None is chosen, so the total stays 100.
        assertEquals("有可用", text(place, R.id.tv_oupon));
        assertEquals("提交订单", text(place, R.id.tv_order_place));

        click(place, R.id.tv_price_detail);
        PopupWindow detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(detail.isShowing());
        assertEquals("人工估价", text(detail.getContentView(), R.id.tv_report_property));
        assertEquals("¥100.00", text(detail.getContentView(), R.id.tv_total_price1));
        // The inquiry-price line of the price popup stays hidden for a human valuation.
        assertFalse(detail.getContentView().findViewById(R.id.tv_inquiry_price).isShown());
        detail.dismiss();

        // Placing stays off until the contact fields below are typed.
        assertFalse(place.findViewById(R.id.tv_order_place).isEnabled());
        type(place, R.id.et_order_linkName, "王先生");
        type(place, R.id.et_order_linkPhone, "13712345678");
        type(place, R.id.et_order_remark, "工作日联系");
        click(place, R.id.tv_order_place);
        Settle.all();
        Intent pay = shadowOf(place).getNextStartedActivity();
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        BasePlaceOrderBean bean = pay.getParcelableExtra("data");
        OrderState.Order order = orders.find(user, bean.getOrderId());
        assertEquals(9, order.OrderType);
        assertEquals(15, order.OrderStatus);
        assertEquals(100, bean.getOrderTotals(), 0.001);
        // The full name joins the estate, building and room fields: 天河花园 + 1栋 + 1502.
        assertEquals("天河花园1栋1502", order.FullName);
        assertEquals("王先生", store.state(HumanState.class).contacts.get(order.OrderId).Client);
    }

    /**
     * The hotel request is placed with a contact. Being priced offline, it opens its detail at
     * status 57 instead of checkout. There a third certificate photo is uploaded, and the order is
     * then cancelled with a reason, ending at 41.
     */
    @Test
    public void e3_detailOfAPlacedRequestTakesMoreDocumentsAndCanBeCancelled() {
        user.IsZRAccount = true;
        OrderPlaceActivity place = hotelRequest();
        type(place, R.id.et_order_linkName, "李经理");
        type(place, R.id.et_order_linkPhone, "13812345678");
        click(place, R.id.tv_order_place);
        Settle.all();
        // The offline order skips payment and opens its detail.
        InquiryDetailActivity detail = next(place, InquiryDetailActivity.class);
        OrderState.Order order = orders.find(user, detail.getIntent().getStringExtra("order_id"));
        assertEquals(57, order.OrderStatus);
        assertEquals("请耐心等待我们的客服人员联系您！", text(detail, R.id.tv_act_inquiry_detail_state_msg));
        assertEquals("李经理", text(detail, R.id.tv_act_inquiry_detail_contacts_name));
        assertEquals("深圳市南山区科技园南路8号", text(detail, R.id.tv_act_inquiry_detail_full_name));
        assertEquals("房屋所有权证或不动产权证", text(detail, R.id.tv_photo_tips1));
        RecyclerView certificates = detail.findViewById(R.id.rv_photo1);
        // Two tiles: the certificate photo sent with the request and the trailing add tile, whose
        // delete button is not shown.
        assertEquals(2, certificates.getAdapter().getItemCount());
        assertFalse(lastTile(certificates).findViewById(R.id.tv_item_image_picker_del).isShown());

        lastTile(certificates).findViewById(R.id.ll_item_image_picker_upload).performClick();
        // Picking a photo shows tvUpfile. Clicking it sends the photo, after which the button
        // hides and the store holds three documents: the request's two plus this one.
        pickFromGallery(detail);
        View upload = detail.findViewById(R.id.tvUpfile);
        assertEquals(View.VISIBLE, upload.getVisibility());
        click(upload);
        Settle.all();
        assertEquals(View.GONE, upload.getVisibility());
        assertEquals(3, store.state(HumanState.class).documents(order.EId).size());
        assertEquals(3, certificates.getAdapter().getItemCount());

        assertEquals("取消订单", text(detail, R.id.tv_act_inquiry_detail_important));
        click(detail, R.id.tv_act_inquiry_detail_important);
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first reason is picked before submitting.
        click(reasons.findViewById(R.id.tv_reason1));
        click(reasons.findViewById(R.id.tv_submit));
        Settle.all();
        assertEquals(41, order.OrderStatus);
        assertEquals("订单已取消，感谢使用示例应用！", text(detail, R.id.tv_act_inquiry_detail_state_msg));
        assertEquals("删除订单", text(detail, R.id.tv_act_inquiry_detail_important));
    }

    /**
     * For a shop the first photo group is the commercial location plan, and a photo uploaded there
     * is stored with FileType 8. The shop record starts with no documents, so get(0) is the
     * uploaded one.
     */
    @Test
    public void e3b_aPhotoAddedUnderAShopsLocationPlanIsFiledAsThatPlan() {
        OrderState.Record rec = shop("深圳市南山区科技路1号商铺");
        InquiryDetailActivity detail = shopDetail(rec, 57);
        assertEquals("商业平面位置图", text(detail, R.id.tv_photo_tips1));
        RecyclerView plans = detail.findViewById(R.id.rv_photo1);
        lastTile(plans).findViewById(R.id.ll_item_image_picker_upload).performClick();
        pickFromGallery(detail);
        click(detail, R.id.tvUpfile);
        Settle.all();
        assertEquals(8, store.state(HumanState.class).documents(rec.Eid).get(0).FileType);
        // The plan grid now holds the photo plus its add tile, while the second grid still has its
        // one tile.
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_photo2)).getAdapter().getItemCount());
    }

    /**
     * At status 40 with a price set, the detail shows the waiting notice and leaves the result
     * list without an adapter.
     */
    @Test
    public void e3c_aPricedOfflineOrderShowsTheWaitingNoticeInsteadOfResultTiles() {
        OrderState.Record rec = shop("深圳市南山区科技路2号商铺");
        rec.PropertyRight = 40008002;
        rec.Price = 50000;
        rec.TotalPrice = 5000000;
        InquiryDetailActivity detail = shopDetail(rec, 40);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_inquiry_wait_dispose).getVisibility());
        assertNull(((RecyclerView) detail.findViewById(R.id.rv_inquiry_info)).getAdapter());
    }

    /**
     * The record is reached as a user would, from the My tab's valuation list by its full name,
     * which valuation() makes unique. Asking 8,000,000, 60% over the 5,000,000 total, is refused
     * with a toast and a call dialog. The ask is recorded as price type 3, while the record keeps
     * its total.
     */
    @Test
    public void e4_askingFarOverTheValuationOffersACallToTheLocalServicer() {
        OrderState.Record rec = valuation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main, R.id.rb_main_my);
        Settle.all();
        click(main, R.id.rl_frag_main_my_assess_list);
        AssessListActivity list = next(main, AssessListActivity.class);
        tap(list.findViewById(R.id.rv_act_assess_list_quick), rec.FullName);
        AutoAssessDetailActivity detail = next(list, AutoAssessDetailActivity.class);
        // The detail fills in after a delay. Main-looper time is advanced 100 ms at a time, at
        // most 40 steps, until the manual bargaining button shows.
        for (int i = 0; i < 40 && !detail.findViewById(R.id.tv_act_quick_assess_result_manual_bargaining).isShown(); i++) {
            Settle.all();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        click(detail, R.id.tv_act_quick_assess_result_manual_bargaining);
        PeopleBargainActivity bargain = next(detail, PeopleBargainActivity.class);
        assertEquals(rec.FullName, text(bargain, R.id.tv_act_people_bargain_full_name));
        // One choice of each pair goes: a person's property, under two years.
        assertEquals("未满两年", text(bargain, R.id.rb_act_tax_and_fee_calc_not_enough));
        // Clicking enough and then not_enough leaves not_enough checked, and personal is picked.
        // The record ends up with 个人 and OverTwoYear 0.
        click(bargain, R.id.rb_act_tax_and_fee_calc_personal);
        click(bargain, R.id.rb_act_tax_and_fee_calc_enough);
        click(bargain, R.id.rb_act_tax_and_fee_calc_not_enough);

        ask(bargain, "8000000");
        assertEquals("超出最大评估范围，请联系客服", toast());
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof CallPhoneDialog && call.isShowing());
        String phone = text(call.getWindow().getDecorView(), R.id.tv_call_phone_number);
        assertEquals("0755-81230002", phone);
        // The call button starts ACTION_DIAL with the number the dialog shows, which opens the
        // dialer without placing the call.
        click(call.findViewById(R.id.tv_call_phone_call));
        Intent dial = shadowOf(bargain).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        assertEquals(3, store.state(HumanState.class).bargains.get(rec.Eid).PriceType);
        assertEquals(5000000, rec.TotalPrice, 0.001);
        assertEquals("个人", rec.PropertyRightStr);
        assertEquals(Integer.valueOf(0), rec.OverTwoYear);
    }

    /**
     * Without a report on the valuation, the property-right choice starts at personal, and a
     * granted bargain stores it as 个人.
     */
    @Test
    public void aBargainOnAValuationWithoutAReportStartsAsAPersonsProperty() {
        OrderState.Record rec = valuation();
        PeopleBargainActivity bargain = bargain(rec);
        assertTrue(((RadioButton) bargain.findViewById(R.id.rb_act_tax_and_fee_calc_personal)).isChecked());
        assertFalse(((RadioButton) bargain.findViewById(R.id.rb_act_tax_and_fee_calc_company)).isChecked());
        ask(bargain, "5200000");
        assertEquals("个人", rec.PropertyRightStr);
    }

    // --- rules and error paths ---

    @Test
    public void bargainAnswersByPriceType() {
        // 1: up to 5% over is granted at once and the order detail opens with the new price.
        OrderState.Record rec = valuation();
        PeopleBargainActivity bargain = bargain(rec);
        // 5,200,000 is 4% over 5,000,000, inside the 5% that is granted at once.
        ask(bargain, "5200000");
        assertEquals(AutoAssessDetailActivity.class.getName(), started(bargain));
        assertEquals(5200000, rec.TotalPrice, 0.001);
        // The unit price follows the new total over the 100 ㎡: 5,200,000 / 100 = 52,000.
        assertEquals(52000, rec.Price, 0.001);
        // Granting also fills in the record's loan bank name.
        assertEquals("招商银行", rec.LoanBankName);

        // 4: not above the valuation.
        rec = valuation();
        // Asking exactly the valuation does not count as above it.
        ask(bargain(rec), "5000000");
        assertEquals("请调整您的评估期望值", toast());

        // 5: a report was already issued on it.
        rec = valuation();
        // A type-5 order on the same record, moved to 40, is what marks the valuation as reported.
        orders.move(orders.create(user, 5, rec, 1500), 40);
        ask(bargain(rec), "5500000");
        assertEquals("此估价已出报告！", toast());

        // 2: an appraiser bargains once the bargaining order is placed and paid.
        rec = valuation();
        bargain = bargain(rec);
        // 5,500,000 is 10% over, past the 5% that is granted at once, so a bargaining order has to
        // be placed.
        ask(bargain, "5500000");
        OrderPlaceActivity place = next(bargain, OrderPlaceActivity.class);
        assertEquals("人工议价", text(place, R.id.tv_order_type));
        assertEquals("合计：¥50.00", text(place, R.id.tv_total_price));
        click(place, R.id.tv_order_place);
        Settle.all();
        Intent pay = shadowOf(place).getNextStartedActivity();
        assertEquals(BasePayActivity.class.getName(), pay.getComponent().getClassName());
        BasePlaceOrderBean bean = pay.getParcelableExtra("data");
        OrderState.Order adjust = orders.find(user, bean.getAdjustOrderId());
        assertEquals(8, adjust.OrderType);
        assertEquals(50, adjust.TotalAmount, 0.001);
        // The pay bean carries both ids: the bargaining order as AdjustOrderId and the valuation
        // order as OrderId, now at 58.
        assertEquals(orders.forRecord(rec.Eid, 7).OrderId, bean.getOrderId());
        assertEquals(58, orders.forRecord(rec.Eid, 7).OrderStatus);
        // While it runs, no second bargain.
        ask(bargain(rec), "5400000");
        assertEquals("该估价正在议价中", toast());
    }

    /**
     * An auto valuation of 10 gets a coupon worth all of it. The order goes straight to 40 with
     * nothing to pay and no checkout, and the coupon is marked used.
     */
    @Test
    public void aCouponThatCoversTheWholeOrderSkipsPayment() {
        OrderState.Record rec = orders.addRecord(user, 7);
        rec.CityName = "广州市";
        rec.FullName = "越秀新居A座601";
        // Built directly with the extras the valuation flow passes: the category, the record id
        // and the city.
        OrderPlaceActivity place = Robolectric.buildActivity(OrderPlaceActivity.class, new Intent()
                .putExtra("OrderCategory", "AutoAssess").putExtra("data", rec.Eid).putExtra("CITY_NAME", "广州市")).setup().get();
        Settle.all();
        assertEquals("合计：¥10.00", text(place, R.id.tv_total_price));
        click(place, R.id.cl_order_sale);
        Intent pick = shadowOf(place).getNextStartedActivityForResult().intent;
        assertEquals(DiscountCouponActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(7, pick.getIntExtra("ORDERTYPE", 0));
        // Robolectric records a launch for a result in its plain started list as well. That entry
        // is drained here, so started(place) later sees only what placing the order starts.
        shadowOf(place).getNextStartedActivity();
        // The user's first coupon in the store is the one handed back below.
        CouponState.Coupon coupon = store.state(CouponState.class).of(user).get(0);
        assertEquals("自动估价券", coupon.Name);
        // The coupon screen hands back the coupon the user tapped.
        shadowOf(place).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(DiscountCouponActivity.COUPONCODE, coupon.CouponCode).putExtra(DiscountCouponActivity.RENAME, coupon.Name));
        Settle.all();
        assertEquals("自动估价券", text(place, R.id.tv_oupon));
        // 10.00 minus the coupon's 10.00.
        assertEquals("合计：¥0.00", text(place, R.id.tv_total_price));
        click(place, R.id.tv_price_detail);
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("-¥10.00", text(detail, R.id.tv_sale_price));
        assertEquals("自动估价券", text(detail, R.id.tv_sale_type));

        click(place, R.id.tv_order_place);
        Settle.all();
        // Nothing is started; the screen just finishes, since the coupon covered the whole sum.
        assertNull(started(place));
        assertTrue(place.isFinishing());
        OrderState.Order order = orders.forRecord(rec.Eid, 7);
        assertEquals(40, order.OrderStatus);
        assertEquals(0, order.TotalAmount, 0.001);
        assertTrue(coupon.IsUse);
    }

    /**
     * A company's shop shows the location section and the floor field, but neither hotel nor
     * plot-ratio fields. Certificate photos stop at six, and the confirm button follows the
     * required fields both ways. Nothing is ever submitted, so no type-9 record exists.
     */
    @Test
    public void requiredFieldsKeepTheButtonOffAndSixPhotosFillTheGrid() {
        user.IsZRAccount = true;
        InquiryActivity form = form();
        choose(form, R.id.rl_proprietorship, "企业");
        propertyType(form, "商业");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_location_infor).getVisibility());
        assertTrue(form.findViewById(R.id.et_floor).isShown());
        assertFalse(form.findViewById(R.id.et_hotel_name).isShown());
        assertFalse(form.findViewById(R.id.et_plot_ratio).isShown());
        for (int i = 0; i < 6; i++) photo(form, R.id.rv_act_inquiry_room_picture);
        RecyclerView certificates = form.findViewById(R.id.rv_act_inquiry_room_picture);
        assertEquals(6, certificates.getAdapter().getItemCount());
        // With six photos the last tile is a photo whose add control is gone, so a seventh cannot
        // be picked.
        assertEquals(View.GONE, lastTile(certificates).findViewById(R.id.ll_item_image_picker_upload).getVisibility());
        photo(form, R.id.rv_house_type_picture);
        photo(form, R.id.rv_location_picture);
        type(form, R.id.et_floor, "1");
        choose(form, R.id.rl_frontage_type, "临街");
        // Floor, frontage and all three photo grids are set, yet the address is still missing.
        assertFalse(form.findViewById(R.id.btn_act_inquiry_confirm).isEnabled());
        type(form, R.id.tv_act_inquiry_room_use, "深圳市福田区华强北路1号商铺");
        assertTrue(form.findViewById(R.id.btn_act_inquiry_confirm).isEnabled());
        // Clearing the floor again turns the button back off.
        type(form, R.id.et_floor, "");
        assertFalse(form.findViewById(R.id.btn_act_inquiry_confirm).isEnabled());
        assertTrue(orders.records(user, 9).isEmpty());
    }

    /**
     * Posts a hotel request straight to the backend, breaking one rule at a time. Then it sends a
     * valid request, and then the valid request from an account without the company flag. Only the
     * valid post creates a record.
     */
    @Test
    public void theBackendRefusesSumsThatDoNotAddUpMissingFieldsAndTooManyPhotos() throws Exception {
        user.IsZRAccount = true;
        // The app's saved access token authorises the posts as the signed-in user.
        String auth = "bearer " + sp("store_access_token");
        // Seven certificate photos the user uploaded, and one path nobody uploaded.
        java.util.List<String> paths = new java.util.ArrayList<>();
        // Seven files are registered in AccountState under the user's upload folder, so the
        // backend treats them as uploaded.
        for (int i = 1; i <= 7; i++) {
            paths.add("\"/Upload/2/" + user.UserId + "/9" + i + ".jpg\"");
            store.state(AccountState.class).files.put("/Upload/2/" + user.UserId + "/9" + i + ".jpg", new byte[]{1});
        }
        // The %s is TotalIncome. The income items add up to 100 + 50 + 10 = 160, and the costs 1 +
        // 2 + 3 + 4 + 5 = 15 match TotalCost. The only [] in the text is the certificate's
        // UpFiles, which replace() fills below.
        String hotel = "{\"PropertyRight\":40008002,\"PropertyType\":30001088,\"CityId\":4403,\"CityName\":\"深圳市\","
                + "\"CertificateAddress\":\"深圳市南山区1号\",\"HotelName\":\"海景酒店\",\"RoomNumber\":80,"
                + "\"RoomIncome\":100,\"RestaurantIncome\":50,\"OtherIncome\":10,\"TotalIncome\":%s,"
                + "\"OperatingCosts\":1,\"OperatingExpenses\":2,\"OperatingTax\":3,\"LandTax\":4,\"PropertyTax\":5,\"TotalCost\":15,"
                + "\"Files\":[{\"FileType\":1,\"UpFiles\":[]}]}";
        // 170 instead of 160 is refused as a total that does not match its items.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "170"), auth).contains("营业总收入与各项收入之和不符"));
        // With the sums right, an empty certificate address is the refusal.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160").replace("深圳市南山区1号", ""), auth).contains("请填写产证地址"));
        // Everything right but no certificate photos.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160"), auth).contains("请上传产权证明图片"));
        String seven = "[" + String.join(",", paths) + "]";
        // Seven paths, one over the limit of six for each kind of picture.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160").replace("[]", seven), auth).contains("每类图片最多上传6张"));
        // A path missing from AccountState.files is refused as not uploaded.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160").replace("[]", "[\"/Upload/2/x.jpg\"]"), auth).contains("图片未上传"));
        String six = "[" + String.join(",", paths.subList(0, 6)) + "]";
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160").replace("[]", six), auth).contains("\"Success\":true"));
        user.IsZRAccount = false;
        // This body's photo list is empty as well, yet the account refusal is what comes back.
        assertTrue(post("/api/v1/Order/NonResidential", String.format(hotel, "160"), auth).contains("您的账号不能提交企业物业"));
        // Only the six-photo post made a record; every refused post left none.
        assertEquals(1, orders.records(user, 9).size());
    }

    // --- helpers: the screens a user goes through ---

    /** A shop in Shenzhen sent for a human valuation. */
    private OrderState.Record shop(String address) {
        OrderState.Record rec = orders.addRecord(user, 9);
        rec.CityId = 4403;
        rec.CityName = "深圳市";
        rec.CertificateAddress = rec.FullName = address;
        rec.Purpose = 30001006;
        rec.PurposeStr = "商业";
        return rec;
    }

    /** The detail screen of the record's order, moved to the given status. */
    private InquiryDetailActivity shopDetail(OrderState.Record rec, int status) {
        // The order is created with 0 to pay and moved straight to the wanted status, skipping the
        // form and checkout.
        OrderState.Order order = orders.move(orders.create(user, 9, rec, 0), status);
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class, new Intent().putExtra("order_id", order.OrderId)).setup().get();
        Settle.all();
        return detail;
    }

    /** Home → 我要询价. */
    private InquiryActivity form() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main, R.id.tv_frag_main_home_inquiry);
        return next(main, InquiryActivity.class);
    }

    /** A company's hotel, its figures and two photos, sent from the form: the order placing screen it leads to. */
    private OrderPlaceActivity hotelRequest() {
        // Company ownership and the hotel type show the hotel section and hide the floor and
        // estate-name fields. The address row's label turns into 产证地址*.
        InquiryActivity form = form();
        choose(form, R.id.rl_proprietorship, "企业");
        propertyType(form, "酒店");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_hotel_infor).getVisibility());
        assertFalse(form.findViewById(R.id.et_floor).isShown());
        assertFalse(form.findViewById(R.id.et_act_inquiry_prop_name).isShown());
        View address = form.findViewById(R.id.tv_act_inquiry_room_use);
        assertEquals("产证地址*", ((android.widget.TextView) ((android.view.ViewGroup) address.getParent()).getChildAt(0)).getText().toString());
        type(form, R.id.tv_act_inquiry_room_use, "深圳市南山区科技园南路8号");
        type(form, R.id.et_hotel_name, "海景酒店");
        type(form, R.id.et_hotel_room_count, "120");
        type(form, R.id.et_room_price, "450");
        type(form, R.id.et_user_rate, "0.8");
        type(form, R.id.et_earn, "1200000");
        type(form, R.id.et_food_earn, "500000");
        type(form, R.id.et_other_earn, "100000");
        type(form, R.id.et_operating_costs, "600000");
        type(form, R.id.et_operating_expenses, "200000");
        type(form, R.id.et_operating_duty, "100000");
        type(form, R.id.et_tenure_tax, "30000");
        type(form, R.id.et_house_tax, "20000");
        // The read-only totals add up the typed fields: 1,200,000 + 500,000 + 100,000 and 600,000
        // + 200,000 + 100,000 + 30,000 + 20,000.
        assertEquals("1800000.00", text(form, R.id.et_all_earn));
        assertEquals("950000.00", text(form, R.id.et_total_cost));
        photo(form, R.id.rv_act_inquiry_room_picture);
        // Confirm stays off with only the certificate photo; the house-type photo below enables
        // it.
        assertFalse(form.findViewById(R.id.btn_act_inquiry_confirm).isEnabled());
        photo(form, R.id.rv_house_type_picture);
        click(form, R.id.btn_act_inquiry_confirm);
        Settle.all();
        return next(form, OrderPlaceActivity.class);
    }

    /**
     * Opens the row's option list and picks the entry with the given text.
     */
    private static void choose(Activity form, int row, String choice) {
        click(form, row);
        pickOption(form, choice);
    }

    /**
     * Opens PropertyTypeActivity from the form, taps the entry by its text and returns to the form
     * through HumanScreens.back.
     */
    private static void propertyType(InquiryActivity form, String choice) {
        click(form, R.id.rl_property_type);
        PropertyTypeActivity types = next(form, PropertyTypeActivity.class);
        tap(types.getWindow().getDecorView(), choice);
        back(form, types);
    }

    /** Adds a gallery photo to one of the form's grids. */
    private static void photo(InquiryActivity form, int grid) {
        // While the grid is not full its last tile is the add tile, which opens the gallery
        // picker.
        click(lastTile(form.findViewById(grid)));
        pickFromGallery(form);
    }

    /** A paid auto valuation, as the valuation area leaves it: 100 ㎡ at 50000 a square metre. */
    private OrderState.Record valuation() {
        OrderState.Record rec = orders.addRecord(user, 7);
        rec.CityId = 4403;
        rec.CityCode = "440300";
        rec.CityName = "深圳市";
        rec.CName = "南山海景苑";
        // The number counts the user's type-7 records, this one included. Each valuation in a test
        // gets its own address (1801, 1802, …), and rows can be found by it.
        rec.FullName = "南山海景苑7栋" + (1800 + orders.records(user, 7).size());
        rec.BuildArea = 100;
        rec.Price = 50000;
        rec.TotalPrice = 5000000;
        // Created at 10 and moved to 40, the state that the bargain tests start from.
        orders.move(orders.create(user, 7, rec, 10), 40);
        return rec;
    }

    /** The bargaining screen as the order's 人工议价 button opens it. */
    private PeopleBargainActivity bargain(OrderState.Record rec) {
        // The valuation order comes from forRecord(eid, 7), so the record must already have its
        // type-7 order, as valuation() leaves it.
        BargainBean bean = new BargainBean().setEid(rec.Eid).setFullName(rec.FullName).setOrderId(orders.forRecord(rec.Eid, 7).OrderId)
                .setTotalPrice(rec.TotalPrice).setUnitPrice(rec.Price).setCityName(rec.CityName);
        PeopleBargainActivity bargain = Robolectric.buildActivity(PeopleBargainActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        Settle.all();
        return bargain;
    }
}
