/*
 * Walks a signed-in user, or a guest, through the auto-valuation form and its pickers, the order
 * and property detail screens, the tax details and the valuation records, all under Robolectric
 * against the backend store. Before each test, freshUser clears the app's preferences and adds a
 * new user. The test holds that user's OrderState and QueryState, so it can set counts and quotas
 * before acting and read orders and records afterwards. Robolectric does not start activities on
 * its own: the private next builds each started screen from the intent its parent fired, and back
 * hands a finished picker's result back to the form. Settle.all(), settleLayout() and looper
 * idling run between the steps so that responses, delayed work and list rows exist before they are
 * read or tapped.
 */
package com.rallevel.pettybourgeois.assess;

import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.settleLayout;
import static com.rallevel.pettybourgeois.Screens.text;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.AutoAssessActivity;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.OrderPlaceActivity;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.TaxInforActivity;
import com.rallevel.pettybourgeois.activity.assess.AssessListActivity;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.AssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoSupActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.BanActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.PropertyActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.RoomActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.AssessPackageActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.OrderState;
import backend.QueryState;
import backend.Store;
import backend.WalletState;

/** Jobs D1-D8: the auto-valuation form and its routing, the order detail, the paid result, the property and tax details, the records and a human record. */
public class AssessJobsTest extends AppTest {
    /**
     * Counts users across the tests of a run, so each test gets its own phone number: the first is
     * 13800000001, the second 13800000002, up to four digits.
     */
    private static int seq;
    private Store.User user;
    /**
     * The store's order state, holding valuation records and the orders placed on them; the tests
     * read and change it directly.
     */
    private OrderState orders;
    /**
     * The store's query counts: bought valuations through add, and the month's single paid
     * valuations through quota.
     */
    private QueryState counts;

    /** A new personal user for each test, on a freshly installed app. */
    @Before
    public void freshUser() {
        // Clearing the app's "share_data" preferences drops any token or stored choice left by the
        // previous test, so each test starts as a fresh install.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().clear().commit();
        user = store.addUser(String.format("1380000%04d", ++seq), "abc12345");
        orders = store.state(OrderState.class);
        counts = store.state(QueryState.class);
    }

    /** Signs the test's user in as the login screen leaves it. */
    private void login() {
        signIn(user);
    }

    @Test
    public void d1_formPicksCityEstateBuildingRoomAndShowsTheMonthlyCountAndFaq() {
        login();
        AutoAssessActivity form = form();
        // The form shows this line only when the user has no bought counts (d2 checks that the
        // line is hidden once counts are added).
        assertEquals("您本月剩余单次估价次数:20次", text(form, R.id.tv_free_tip));
        click(form.findViewById(R.id.rl_free_tip));
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("单次付费估价限20次/月"));

        choose(form, "广州市", "天河", "天河花园", "1栋", "1502");
        assertEquals("天河花园", text(form, R.id.tv_property_name));
        assertEquals("1栋", text(form, R.id.tv_ban_name));
        assertEquals("1502", text(form, R.id.tv_room_name));
        assertFalse(form.findViewById(R.id.btn_assess).isEnabled());
        ((EditText) form.findViewById(R.id.et_area)).setText("89.5");
        assertTrue(form.findViewById(R.id.btn_assess).isEnabled());

        // A model estate: free-text building and room, floors and the option pickers.
        choose(form, "深圳市", "海景", "南山海景苑", null, null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_ban_name).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_floor).getVisibility());
        click(form.findViewById(R.id.rl_direction));
        pickOption(form, "南北");
        assertEquals("南北", text(form, R.id.tv_direction_name));
    }

    @Test
    public void d2_aBoughtCountValuesAtOnceAndOpensTheOrder() {
        login();
        counts.add(user, 2);
        AutoAssessActivity form = form();
        // With bought counts the month's single paid valuations are not shown.
        assertEquals(View.GONE, form.findViewById(R.id.rl_free_tip).getVisibility());
        choose(form, "广州市", "天河", "天河花园", "1栋", "1502");
        ((EditText) form.findViewById(R.id.et_area)).setText("89.5");
        click(form.findViewById(R.id.btn_assess));
        Settle.all();
        assertEquals("估价成功，剩余估价次数1次", toast());
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(AutoAssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderState.Order order = orders.find(detail.getStringExtra("orderid"));
        // 7 is the order type these tests use throughout for auto valuation (records(user, 7),
        // forRecord(..., 7)).
        assertEquals(7, order.OrderType);
        // 40 is the same status that human gives the order of a priced record, the one whose
        // detail shows a result.
        assertEquals(40, order.OrderStatus);
        // 52000 x 1.05 (the 15th of 30 floors) x 89.5 ㎡
        assertEquals(4886700, order.TotalPrice, 0.001);
        // Two counts were bought and this valuation used one, which matches the "1 left" in the
        // toast.
        assertEquals(1, bought());
    }

    @Test
    public void d2_withoutCountsTheValuationGoesToPlacingItsOrder() {
        login();
        AutoAssessActivity form = valued("越秀", "越秀新居", "A座", "601", "61");
        Intent place = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderPlaceActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("AutoAssess", place.getStringExtra("OrderCategory"));
        OrderState.Record record = orders.record(place.getStringExtra("data"));
        assertEquals("越秀新居A座601", record.FullName);
        // 48000 x 1.03 (the 6th of 12 floors) x 61 ㎡
        assertEquals(3015840, record.TotalPrice, 0.001);
        // No type-7 order exists yet for the record; without counts, the order is only made on the
        // order-placing screen.
        assertNull(orders.forRecord(record.Eid, 7));
    }

    @Test
    public void d2_modelEstateIsValuedFromTheFloorAndOptionsTyped() {
        login();
        counts.add(user, 1);
        AutoAssessActivity form = form();
        choose(form, "深圳市", "海景", "南山海景苑", null, null);
        ((EditText) form.findViewById(R.id.et_ban_name)).setText("7栋");
        ((EditText) form.findViewById(R.id.et_room_name)).setText("1801");
        ((EditText) form.findViewById(R.id.et_area)).setText("100");
        ((EditText) form.findViewById(R.id.et_floor)).setText("18");
        ((EditText) form.findViewById(R.id.et_total_floor)).setText("32");
        click(form.findViewById(R.id.rl_landscape));
        pickOption(form, "江景");
        click(form.findViewById(R.id.btn_assess));
        Settle.all();
        OrderState.Order order = orders.find(shadowOf(form).getNextStartedActivity().getStringExtra("orderid"));
        assertEquals("南山海景苑7栋1801", order.FullName);
        // 85000 x 1.05 (18th of 32 floors) x 1.02 (south, the default) x 1.05 (river view)
        assertEquals(95587, order.UnitPrice, 0.001);
        assertEquals(9558700, order.TotalPrice, 0.001);
    }

    @Test
    public void d2_propertyThatCannotBeValuedGetsTheFailureDialog() {
        login();
        counts.add(user, 1);
        AutoAssessActivity form = valued("禅城", "禅城旧厂宿舍", "3号楼", "302", "70");
        assertEquals("抱歉，您输入的物业无法自动估价",
                ((TextView) dialog().findViewById(R.id.tv_double_button_dialog_msg)).getText().toString());
        // No screen opens behind the failure dialog.
        assertNull(shadowOf(form).getNextStartedActivity());
        // Over the 144 ㎡ the valuation takes: the same dialog, and no count used.
        ShadowDialog.reset();
        valued("天河", "天河花园", "2栋", "802", "150");
        assertNotNull(dialog());
        // The one count added above is still there, so a refused valuation uses no count.
        assertEquals(1, bought());
        assertTrue(orders.records(user, 7).isEmpty());
    }

    @Test
    public void monthsSinglePaidValuationsUsedUpOfferAPackageButAnEnterpriseStillOrders() {
        login();
        // Setting the month's usage to the limit makes the remaining single paid valuations 0, as
        // the tip line then shows.
        counts.quota(user).usedThisMonth = QueryState.MONTHLY;
        AutoAssessActivity form = form();
        assertEquals("您本月剩余单次估价次数:0次", text(form, R.id.tv_free_tip));
        choose(form, "广州市", "越秀", "越秀新居", "A座", "601");
        ((EditText) form.findViewById(R.id.et_area)).setText("60");
        click(form.findViewById(R.id.btn_assess));
        Settle.all();
        Dialog dialog = dialog();
        assertEquals("抱歉，您的估价次数已用完，请购买套餐后再估价", ((TextView) dialog.findViewById(R.id.tv_double_button_dialog_msg)).getText().toString());
        click(dialog.findViewById(R.id.tv_double_button_dialog_sure));
        // Confirming the dialog opens the package-buying screen.
        assertEquals(AssessPackageActivity.class.getName(), started(form));
        assertTrue(orders.records(user, 7).isEmpty());

        // The same user as an account of type 2 (an enterprise, by the test's name) goes on to
        // place the order, even with the month used up.
        user.AccountType = 2;
        form = valued("越秀", "越秀新居", "A座", "601", "60");
        assertEquals(OrderPlaceActivity.class.getName(), started(form));
    }

    @Test
    public void d3_orderDetailShowsTheValuationAndItsFollowUpButtons() {
        login();
        counts.add(user, 2);
        AutoAssessActivity form = valued("天河", "天河花园", "2栋", "1201", "88");
        AutoAssessDetailActivity detail = next(form, AutoAssessDetailActivity.class);
        // The detail screen fills in after a pause, so the test polls rather than reading once.
        waitFor(detail, R.id.tv_order_property, "天河花园2栋1201");
        assertEquals("订单已完成，感谢使用小资家！", text(detail, R.id.tv_order_statuse));
        // 52000 x 1.05 (the 12th of 18 floors) = 54600 a square metre
        assertEquals("54,600.00元/㎡", text(detail, R.id.tv_assess_unit));
        assertEquals("4,804,800.00元", text(detail, R.id.tv_assess_total));
        assertEquals("购买报告", text(detail, R.id.tv_act_quick_assess_result_buy_assess_report));
        assertEquals("购买询价单", text(detail, R.id.ll_act_quick_assess_result_buy_inquiry_sheet));
        click(detail.findViewById(R.id.tv_act_quick_assess_result_manual_bargaining));
        assertEquals(PeopleBargainActivity.class.getName(), started(detail));
    }

    @Test
    public void d4_theSameValuationAgainOpensThePaidResultWithTheSurroundings() {
        login();
        counts.add(user, 2);
        valued("天河", "天河花园", "1栋", "3001", "95");
        AutoAssessActivity again = valued("天河", "天河花园", "1栋", "3001", "95");
        // Still 1 of the 2 counts bought, so the repeat used no count and opened the paid result
        // of the first valuation.
        assertEquals(1, bought());
        QuickAssessResultActivity result = next(again, QuickAssessResultActivity.class);
        assertEquals("天河花园1栋3001（95㎡）", text(result, R.id.tv_act_quick_assess_result_full_name));
        assertEquals("50,960.00", text(result, R.id.tv_act_quick_assess_result_single_price));
        // 50,960 x 95 ㎡ = 4,841,200.
        assertEquals("4,841,200.00", text(result, R.id.tv_act_quick_assess_result_total_price));
        assertEquals("1200套", text(result, R.id.tv_act_quick_assess_result_room_num));
        assertEquals("35%", text(result, R.id.tv_act_quick_assess_result_green_rate));
        assertEquals("天河花园房价走势", text(result, R.id.tv_act_quick_assess_result_price_trend));
        assertEquals("52,000.00", text(result, R.id.tv_act_quick_assess_result_avg_price));
        assertEquals("人工议价", text(result, R.id.tv_act_quick_assess_result_manual_bargaining));
        assertNotNull(find(result.getWindow().getDecorView(), "购买询价单"));
        assertNotNull(find(result.getWindow().getDecorView(), "总套数"));
    }

    @Test
    public void d5_anOrderToPayShowsItsPropertyDetails() {
        login();
        counts.add(user, 2);
        OrderState.Order done = orders.find(shadowOf(valued("天河", "天河花园", "2栋", "802", "77")).getNextStartedActivity().getStringExtra("orderid"));
        // An order still to be paid on the same property, as the order-placing call leaves it.
        OrderState.Order toPay = orders.create(user, 7, orders.record(done.EId), 10);
        // The detail screen is built straight from an intent carrying the order id, not reached
        // through the form.
        AutoAssessDetailActivity detail = Robolectric.buildActivity(AutoAssessDetailActivity.class,
                new Intent().putExtra("orderid", toPay.OrderId)).setup().get();
        waitFor(detail, R.id.tv_order_statuse, "请尽快完成支付！");
        assertEquals("取消订单", text(detail, R.id.tv_act_quick_assess_result_buy_assess_report));
        assertEquals("立即支付", text(detail, R.id.ll_act_quick_assess_result_buy_inquiry_sheet));
        click(detail.findViewById(R.id.cl_full_name));
        PropertyDetailActivity property = next(detail, PropertyDetailActivity.class);
        assertEquals("广州市", text(property, R.id.tv_city_name));
        assertEquals("天河花园", text(property, R.id.tv_property_name));
        assertEquals("2栋", text(property, R.id.tv_building_name));
        assertEquals("802", text(property, R.id.tv_house_number));
        assertEquals("77㎡", text(property, R.id.tv_building_area));
        assertEquals("广州市天河区天河路101号", text(property, R.id.tv_full_name));
        assertNotNull(find(property.getWindow().getDecorView(), "房号"));
        // The unit price row is not shown on this property detail.
        assertFalse(property.findViewById(R.id.tv_uest_unit_price).isShown());
        // A human valuation of land shows the land rows, without the hotel's or the house's.
        orders.record(done.EId).Purpose = 30001089;
        PropertyDetailActivity land = Robolectric.buildActivity(PropertyDetailActivity.class,
                new Intent().putExtra("data", done.EId).putExtra("OrderCategory", 9)).setup().get();
        Settle.all();
        assertTrue(land.findViewById(R.id.tv_plot_ratio).isShown());
        assertFalse(land.findViewById(R.id.tv_hotel_name).isShown());
        assertFalse(land.findViewById(R.id.tv_house_number).isShown());
    }

    @Test
    public void d6_taxDetailsOfAnOrderShowWhatWasSavedForIt() {
        login();
        counts.add(user, 2);
        OrderState.Order order = orders.find(shadowOf(valued("天河", "天河花园", "1栋", "101", "66")).getNextStartedActivity().getStringExtra("orderid"));
        OrderState.Record record = orders.record(order.EId);
        // These fields are written onto the stored record, and the tax screen must show them back
        // as saved.
        record.PropertyRightStr = "个人";
        record.OverTwoYear = 1;
        record.AppraisalPurposeStr = "抵押";
        record.LoanBankName = "招商银行";
        record.OriginalValue = 2100000;
        TaxInforActivity tax = Robolectric.buildActivity(TaxInforActivity.class,
                new Intent().putExtra("OrderCategory", 5).putExtra("orderid", order.EId)).setup().get();
        Settle.all();
        assertEquals("个人", text(tax, R.id.tv_property));
        assertEquals("已满两年", text(tax, R.id.tv_buy_year));
        assertEquals("住宅", text(tax, R.id.tv_house_use_type));
        assertEquals("抵押", text(tax, R.id.tv_assess_destination));
        assertEquals("招商银行", text(tax, R.id.tv_bank));
        // This screen formats the price without thousands separators, unlike the detail screens.
        assertEquals("2100000.00元", text(tax, R.id.tv_regist_price));
        TaxInforActivity plain = Robolectric.buildActivity(TaxInforActivity.class,
                new Intent().putExtra("OrderCategory", 1).putExtra("orderid", order.EId)).setup().get();
        // With OrderCategory 1 the valuation-purpose row is hidden.
        assertFalse(plain.findViewById(R.id.tv_assess_destination).isShown());
    }

    @Test
    public void d7_recordsListBothTabsAndTheSearchFiltersTheTabShown() {
        login();
        counts.add(user, 2);
        valued("天河", "天河花园", "1栋", "1502", "50");
        valued("越秀", "越秀新居", "A座", "601", "51");
        human("佛山市禅城区祖庙路3号商铺", 0);
        AssessListActivity list = records();
        RecyclerView quick = list.findViewById(R.id.rv_act_assess_list_quick);
        // The two auto valuations fill the quick tab; the human record is only listed on the other
        // tab.
        assertEquals(2, quick.getAdapter().getItemCount());
        assertFalse(list.findViewById(R.id.etInput).isShown());
        // The title's end icon swaps the title for the search box.
        click(list.findViewById(R.id.iv_title_end));
        assertTrue(list.findViewById(R.id.etInput).isShown());
        assertFalse(list.findViewById(R.id.tv_title).isShown());
        ((EditText) list.findViewById(R.id.etInput)).setText("越秀");
        // The list filters as soon as the text changes, leaving only the 越秀 valuation.
        assertEquals(1, quick.getAdapter().getItemCount());
        // Laying out the list binds its rows, so find can see their text.
        settleLayout();
        assertNotNull(find(quick, "评估总价"));
        assertNull(find(quick, "人工议价"));
        tap(quick, "越秀新居A座601");
        assertEquals(AutoAssessDetailActivity.class.getName(), started(list));

        humanTab(list);
        tap(list.findViewById(R.id.rv_act_assess_list_default), "佛山市禅城区祖庙路3号商铺");
        assertEquals(AssessDetailActivity.class.getName(), started(list));
    }

    @Test
    public void d7b_theSearchWordStillFiltersThePagesLoadedAfterIt() {
        login();
        // Even i give Foshan addresses (2, 4, 6, 8, 10, so five records) and odd i give Guangzhou
        // ones (six records), 11 records in all.
        for (int i = 1; i <= 11; i++) human((i % 2 == 0 ? "佛山市禅城区祖庙路" : "广州市天河区天河路") + i + "号商铺", 0);
        AssessListActivity list = records();
        humanTab(list);
        click(list.findViewById(R.id.iv_title_end));
        ((EditText) list.findViewById(R.id.etInput)).setText("佛山");
        RecyclerView human = list.findViewById(R.id.rv_act_assess_list_default);
        assertEquals(5, human.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.srl_act_assess_list_default)).autoLoadMore();
        Settle.all();
        assertEquals(5, human.getAdapter().getItemCount());
    }

    @Test
    public void d8_humanRecordDetailShowsItsResultOrLetsTheUserAskForARefund() {
        login();
        // Priced at 60,000 a square metre over human's fixed 100 ㎡, so the total is 6,000,000.
        human("广州市天河区天河路101号1栋2201", 60000);
        OrderState.Record waiting = human("广州市天河区天河路101号1栋2202", 0);
        AssessListActivity list = records();
        humanTab(list);
        tap(list.findViewById(R.id.rv_act_assess_list_default), "广州市天河区天河路101号1栋2201");
        AssessDetailActivity detail = next(list, AssessDetailActivity.class);
        assertEquals("广州市天河区天河路101号1栋2201", text(detail, R.id.tvTitle));
        assertEquals("评估单价：60,000.00 元/㎡", text(detail, R.id.tvUnitPrice));
        assertEquals("评估总价：6,000,000.00 元", text(detail, R.id.tvTotalPrice));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAssessResult).getVisibility());

        tap(list.findViewById(R.id.rv_act_assess_list_default), "广州市天河区天河路101号1栋2202");
        detail = next(list, AssessDetailActivity.class);
        // A record still waiting shows the reminder and offers the refund.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRemind).getVisibility());
        click(detail.findViewById(R.id.tv_refund));
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(InquiryDetailActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen gets the id of the waiting record's type-9 order.
        assertEquals(orders.forRecord(waiting.Eid, 9).OrderId, refund.getStringExtra("order_id"));
    }

    @Test
    public void d8b_buyingAReportOnAPricedCompanyShopOpensTheReportForm() {
        login();
        OrderState.Record shop = human("深圳市南山区科技路1号商铺", 60000);
        // Moving the record to Shenzhen with a company right is what makes buying a report open
        // the report form here.
        shop.CityId = 4403;
        shop.CityName = "深圳市";
        shop.PropertyRight = 40008002;
        shop.PropertyRightStr = "公司";
        AssessListActivity list = records();
        humanTab(list);
        tap(list.findViewById(R.id.rv_act_assess_list_default), "深圳市南山区科技路1号商铺");
        AssessDetailActivity detail = next(list, AssessDetailActivity.class);
        click(detail.findViewById(R.id.tvBuyReport));
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(InquiryInfoSupActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(shop.Eid, form.getStringExtra("eid"));
    }

    @Test
    public void guestSearchingAnEstateGetsTheLoginScreen() {
        // No login: the form is used as a guest.
        AutoAssessActivity form = form();
        pickCity(form, "广州市");
        click(form.findViewById(R.id.rl_property_name));
        PropertyActivity search = next(form, PropertyActivity.class);
        ((EditText) search.findViewById(R.id.et_act_property_search)).setText("天河");
        // The search starts from delayed work queued by typing, so the looper is moved on a
        // second; for a guest this sends the user to login and closes the search.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), started(search));
        assertTrue(search.isFinishing());
    }

    @Test
    public void backingOutOfTheCityOrEstateScreenKeepsThePicks() {
        login();
        AutoAssessActivity form = form();
        choose(form, "广州市", "天河", "天河花园", "1栋", "1502");
        click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_city));
        EvsCityActivity cities = next(form, EvsCityActivity.class);
        // Backing out finishes the picker; back then delivers whatever result it set, and the form
        // must keep its earlier picks.
        cities.onBackPressed();
        back(form, cities);
        click(form.findViewById(R.id.rl_property_name));
        PropertyActivity search = next(form, PropertyActivity.class);
        click(search.findViewById(R.id.tv_act_property_search_cancel));
        back(form, search);
        assertEquals("广州市", text(form, R.id.tv_city_name));
        assertEquals("天河花园", text(form, R.id.tv_property_name));
        assertEquals("1栋", text(form, R.id.tv_ban_name));
        assertEquals("1502", text(form, R.id.tv_room_name));
    }

    @Test
    public void emptyFieldsAndAnUnknownEstateAreToldOnTheForm() {
        login();
        AutoAssessActivity form = form();
        // The home tab's default city is already chosen; the estate is not.
        assertEquals("深圳市", text(form, R.id.tv_city_name));
        click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_ban_name));
        // Both refusals are read without settling, so the form checks these fields itself before
        // any request.
        assertEquals("请先选择小区", toast());
        click(form.findViewById(R.id.tv_area));
        assertEquals("请选择小区/楼栋/房号", toast());

        click(form.findViewById(R.id.rl_property_name));
        PropertyActivity search = next(form, PropertyActivity.class);
        ((EditText) search.findViewById(R.id.et_act_property_search)).setText("不存在的小区");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Settle.all();
        // An unknown keyword shows the no-result line instead of rows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_act_prop_no_result).getVisibility());

        // A model estate: the button waits for the floors.
        choose(form, null, "海景", "南山海景苑", null, null);
        ((EditText) form.findViewById(R.id.et_ban_name)).setText("7栋");
        ((EditText) form.findViewById(R.id.et_room_name)).setText("1801");
        ((EditText) form.findViewById(R.id.et_area)).setText("90");
        assertFalse(form.findViewById(R.id.btn_assess).isEnabled());
        ((EditText) form.findViewById(R.id.et_floor)).setText("5");
        // One floor field is not enough; both the floor and the total floors must be filled.
        assertFalse(form.findViewById(R.id.btn_assess).isEnabled());
        ((EditText) form.findViewById(R.id.et_total_floor)).setText("20");
        assertTrue(form.findViewById(R.id.btn_assess).isEnabled());
        // Nothing on the form was sent, so the user has no orders.
        assertTrue(orders.orders(user).isEmpty());
    }

    @Test
    public void modelEstateButtonTurnsOnWhenTheRoomIsTypedLast() {
        login();
        AutoAssessActivity form = form();
        choose(form, "深圳市", "海景", "南山海景苑", null, null);
        ((EditText) form.findViewById(R.id.et_area)).setText("90");
        ((EditText) form.findViewById(R.id.et_floor)).setText("5");
        ((EditText) form.findViewById(R.id.et_total_floor)).setText("20");
        ((EditText) form.findViewById(R.id.et_ban_name)).setText("7栋");
        // Building, floors and area alone leave the button off.
        assertFalse(form.findViewById(R.id.btn_assess).isEnabled());
        ((EditText) form.findViewById(R.id.et_room_name)).setText("1801");
        // The room, typed last, turns it on, so every field re-checks all the others.
        assertTrue(form.findViewById(R.id.btn_assess).isEnabled());
    }

    @Test
    public void anotherCityDropsTheEstateBuildingAndRoomChosenBefore() {
        login();
        AutoAssessActivity form = form();
        choose(form, "广州市", "天河", "天河花园", "1栋", "1502");
        pickCity(form, "深圳市");
        // A new city clears the estate name, and the building and room with it, so the area alone
        // cannot enable the button.
        assertEquals("", text(form, R.id.tv_property_name));
        ((EditText) form.findViewById(R.id.et_area)).setText("89.5");
        assertFalse(form.findViewById(R.id.btn_assess).isEnabled());
        click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_ban_name));
        assertEquals("请先选择小区", toast());
    }

    // --- helpers: the screens a user goes through ---

    /** Home → 快速评估. */
    private AutoAssessActivity form() {
        // Each call builds a new tab shell, so every form starts from the home screen with the
        // current preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main.findViewById(R.id.tv_frag_main_home_quick_assess));
        return next(main, AutoAssessActivity.class);
    }

    /** My tab → 估价记录. */
    private AssessListActivity records() {
        // Goes through a new tab shell to the My tab and its records entry; settleLayout lays out
        // the list so its rows can be found.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main.findViewById(R.id.rb_main_my));
        Settle.all();
        click(main.findViewById(R.id.rl_frag_main_my_assess_list));
        AssessListActivity list = next(main, AssessListActivity.class);
        settleLayout();
        return list;
    }

    private void humanTab(AssessListActivity list) {
        // The tab strip is tapped by the tab's text, then settled and laid out so the human list's
        // rows exist.
        tap(list.findViewById(R.id.stl_act_assess_list), "人工估价");
        Settle.all();
        settleLayout();
    }

    /** The form filled in Guangzhou or Foshan (by the estate's keyword) and sent. */
    private AutoAssessActivity valued(String keyword, String estate, String building, String room, String area) {
        AutoAssessActivity form = form();
        // 禅城 estates are in Foshan; every other keyword these tests use is picked under Guangzhou.
        choose(form, keyword.equals("禅城") ? "佛山市" : "广州市", keyword, estate, building, room);
        ((EditText) form.findViewById(R.id.et_area)).setText(area);
        click(form.findViewById(R.id.btn_assess));
        Settle.all();
        return form;
    }

    /** A human valuation (as the human-valuation area records it), priced at the given unit price or waiting. */
    private OrderState.Record human(String address, double unitPrice) {
        // Added as a type-9 record with 100 ㎡ and a commercial purpose, so the total below is the
        // unit price x 100.
        OrderState.Record r = orders.addRecord(user, 9);
        r.CityId = 4401;
        r.CityName = "广州市";
        r.CertificateAddress = address;
        r.FullName = address;
        r.BuildArea = 100;
        r.PropertyRight = 40008001;
        r.PropertyRightStr = "个人";
        r.Purpose = 30001006;
        r.PurposeStr = "商业";
        r.Price = unitPrice;
        r.TotalPrice = unitPrice * 100;
        // The order is created on the record and then moved to 40 when priced or 15 when waiting;
        // d8 expects the waiting one to offer a refund.
        orders.move(orders.create(user, 9, r, 200), unitPrice > 0 ? 40 : 15);
        return r;
    }

    /** City (when given), then the estate found by a keyword, then building and room (when given). */
    private void choose(AutoAssessActivity form, String city, String keyword, String estate, String building, String room) {
        // With a city, the city picker runs first; without one, the form's current city stays.
        if (city != null) pickCity(form, city);
        click(form.findViewById(R.id.rl_property_name));
        PropertyActivity search = next(form, PropertyActivity.class);
        ((EditText) search.findViewById(R.id.et_act_property_search)).setText(keyword);
        // The looper is moved on a second so the delayed search runs, the response is settled, and
        // the list is laid out before the estate's row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Settle.all();
        settleLayout();
        tap(search.findViewById(R.id.rv_act_property_list), estate);
        // The estate picker finishes on the tap, and its result must reach the form before the
        // building picker can open.
        back(form, search);
        if (building != null) {
            click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_ban_name));
            BanActivity ban = next(form, BanActivity.class);
            settleLayout();
            tap(ban.findViewById(R.id.rv_act_ban_list), building);
            back(form, ban);
        }
        if (room != null) {
            click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_room_name));
            RoomActivity rooms = next(form, RoomActivity.class);
            settleLayout();
            tap(rooms.findViewById(R.id.rv_act_room_list), room);
            back(form, rooms);
        }
    }

    private void pickCity(AutoAssessActivity form, String city) {
        click(form.findViewById(R.id.rl_frag_main_assess_quick_evs_city));
        EvsCityActivity cities = next(form, EvsCityActivity.class);
        settleLayout();
        tap(cities.getWindow().getDecorView(), city);
        back(form, cities);
    }

    /** Picks a choice in the options picker shown over the form, and confirms it. */
    private void pickOption(Activity form, String choice) {
        // Laying out first makes the picker's choices findable by their text; "确定" then confirms
        // the choice.
        settleLayout();
        tap(form.getWindow().getDecorView(), choice);
        tap(form.getWindow().getDecorView(), "确定");
    }

    private int bought() {
        // The user's bought auto-valuation count, read from the store's wallet, not from the
        // screen.
        return store.state(WalletState.class).wallet(user.UserId).autoCount;
    }

    /** The two-button dialog shown last. */
    private static Dialog dialog() {
        Dialog found = null;
        // Walks every dialog shown and keeps the last DoubleButtonDialog still showing; it returns
        // null if none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DoubleButtonDialog && d.isShowing()) found = d;
        }
        return found;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric only records the started intent, so the screen is built and set up from it
        // here; the assertion checks that the expected screen was the one asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Settle.all();
        return activity;
    }

    /** Hands a finished picker's result back to the screen that started it. */
    private void back(Activity form, Activity picker) {
        // The picker must have finished itself; its result code and data are handed to the form as
        // onActivityResult would receive them.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Settle.all();
    }

    /** Waits out the detail screen's two-second pause until the view shows the text. */
    private static void waitFor(Activity activity, int id, String expected) {
        // At most 60 rounds of 100 ms (six seconds in all), which covers the two-second pause; the
        // final assertion reports the text if it never appears.
        for (int i = 0; i < 60 && !expected.equals(text(activity, id)); i++) {
            Settle.all();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(expected, text(activity, id));
    }

    /** Clicks the row (or the text) showing exactly this text. */
    private static void tap(View root, String text) {
        View found = find(root, text);
        // A list row further down: scroll to it, as a user does.
        for (int i = 0; found == null && root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount(); i++) {
            ((RecyclerView) root).scrollToPosition(i);
            settleLayout();
            found = find(root, text);
        }
        assertNotNull("no view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        click(found);
    }

    private static String visibleText(View view) {
        // Walks the tree depth-first and adds each TextView's text and a newline, so a dialog's
        // message can be checked with contains.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(visibleText(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
