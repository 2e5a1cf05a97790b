/*
 * Tests the appraiser bargaining path that starts when an owner asks 10% over an auto valuation.
 * bargainPlaced() builds a paid valuation record in the backend store, asks 5,500,000 on
 * PeopleBargainActivity and places the resulting bargaining order, leaving the valuation at status
 * 58. The tests then reach that valuation through myOrders() or an explicit intent, and read
 * AutoAssessDetailActivity through detail(), which waits for the screen's delayed load. Orders
 * live in the shared OrderState, so the tests read the same Order objects the screens changed. The
 * bargaining order is found from the valuation's record id with forRecord(eid, 8).
 */
package com.rallevel.pettybourgeois.human;

import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.tap;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.human.HumanScreens.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.OrderPlaceActivity;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.bean.BargainBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.OrderState;
import backend.Store;
import backend.WalletState;

/** E4's bargain handed to an appraiser: its order paid at checkout or cancelled, as the valuation order shows it. */
public class BargainFlowTest extends AppTest {
    /**
     * Counts users across the tests so each one signs in with a new phone number: 1360000 followed
     * by four digits, 13600000001 for seq 1.
     */
    private static int seq;
    private Store.User user;
    private OrderState orders;

    @Before
    public void freshUser() {
        // Clears the app's saved preferences before signIn, so nothing saved by the previous test
        // carries over.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().clear().commit();
        user = store.addUser(String.format("1360000%04d", ++seq), "abc12345");
        orders = store.state(OrderState.class);
        signIn(user);
    }

    /**
     * The wallet is credited 80 and the bargain costs 50, so paying leaves 30. Afterwards the
     * bargaining order is at 8 and the valuation at 52. The detail that opens shows the asked
     * 5,500,000 as 55,000.00 a square metre over the record's 100 ㎡.
     */
    @Test
    public void e4_aPaidBargainingOrderPutsTheValuationIntoBargaining() {
        OrderState.Order valuation = bargainPlaced();
        OrderState.Order adjust = orders.forRecord(valuation.EId, 8);
        store.state(WalletState.class).credit(user.UserId, 80, 0);
        store.state(WalletState.class).setPayPassword(user, "123456");

        MyOrderActivity mine = myOrders();
        // The valuation's row stands for the bargain too; clicking its container opens the
        // valuation's detail.
        click(((RecyclerView) mine.findViewById(R.id.rv_frag_all_order)).getChildAt(0).findViewById(R.id.ll_item_order_container));
        AutoAssessDetailActivity detail = detail(shadowOf(mine).getNextStartedActivity());
        assertEquals(valuation.OrderId, detail.getIntent().getStringExtra("orderid"));
        assertEquals("您的物业正在申请议价，请尽快完成支付！", text(detail, R.id.tv_order_statuse));
        // The 5,000,000 valuation raised by the 10% asked in bargainPlaced().
        assertEquals("5,500,000.00元", text(detail, R.id.tv_expected_price));
        assertEquals("取消议价", text(detail, R.id.tv_act_quick_assess_result_buy_assess_report));
        assertEquals("立即支付", text(detail, R.id.ll_act_quick_assess_result_buy_inquiry_sheet));
        click(detail, R.id.ll_act_quick_assess_result_buy_inquiry_sheet);
        BasePayActivity pay = next(detail, BasePayActivity.class);
        BasePlaceOrderBean bean = pay.getIntent().getParcelableExtra("data");
        assertEquals(adjust.OrderId, bean.getAdjustOrderId());
        assertEquals("¥50.00", text(pay, R.id.tv_price));
        // tv_bean_pay picks the 估豆 payment, which the detail later shows as 个人估豆支付, before btn_pay
        // asks for the pay password.
        click(pay, R.id.tv_bean_pay);
        click(pay, R.id.btn_pay);
        Settle.all();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The keypad is a popup whose keys are found by their digit text; the digits match the
        // password set above.
        for (char digit : "123456".toCharArray()) tap(keypad, String.valueOf(digit));
        Settle.all();
        // Five seconds of main-looper time let the delayed steps after payment run, so the pay
        // screen has started the detail before it is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Settle.all();

        assertEquals(8, adjust.OrderStatus);
        assertEquals(52, valuation.OrderStatus);
        assertEquals(30, store.state(WalletState.class).wallet(user.UserId).total());
        detail = detail(shadowOf(pay).getNextStartedActivity());
        assertEquals(valuation.OrderId, detail.getIntent().getStringExtra("orderid"));
        assertEquals("您的物业正在议价中，请您耐心等候！", text(detail, R.id.tv_order_statuse));
        assertEquals("55,000.00元/㎡", text(detail, R.id.tv_expected_unit));
        assertEquals("同小区近期成交价更高", text(detail, R.id.tv_bargin_reason));
        assertEquals("个人估豆支付", text(detail, R.id.tv_bargin_pay_counter));
        // The bottom bar, which offered 取消议价 and 立即支付 before payment, is hidden once the bargain
        // is under way.
        assertEquals(View.GONE, detail.findViewById(R.id.sl_bottom).getVisibility());
    }

    /**
     * Cancelling from the order list moves the valuation back to 40 and its bargaining order to
     * 41; the popup's submit confirms the cancel.
     */
    @Test
    public void cancellingTheBargainFromMyOrdersCancelsItsOrderAndEndsTheValuation() {
        OrderState.Order valuation = bargainPlaced();
        RecyclerView rows = myOrders().findViewById(R.id.rv_frag_all_order);
        // The bargaining order is no row of its own: the valuation's row shows what is left to pay.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("议价待支付", text(row, R.id.tv_my_order_state_name));
        // 50 is the bargaining order's price, the same ¥50.00 the pay screen shows in the test
        // above.
        assertTrue(text(row, R.id.tv_my_order_pay_price).contains("还需支付¥50.00"));

        tap(row, "取消议价");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit));
        Settle.all();
        assertEquals(40, valuation.OrderStatus);
        assertEquals(41, orders.forRecord(valuation.EId, 8).OrderStatus);
    }

    /**
     * The valuation is moved straight to 59 and no type-8 order exists. The detail states the
     * result but hides both parts of the bargain payment.
     */
    @Test
    public void aPriceTalkResultWithNoBargainingOrderShowsNoBargainPayment() {
        OrderState.Record rec = orders.addRecord(user, 7);
        rec.CityId = 4403;
        rec.CityName = "深圳市";
        rec.FullName = "南山海景苑9栋2001";
        rec.BuildArea = 100;
        OrderState.Order valuation = orders.move(orders.create(user, 7, rec, 10), 59);
        AutoAssessDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), AutoAssessDetailActivity.class)
                .putExtra("orderid", valuation.OrderId));
        assertEquals("您的议价结果已出！", text(detail, R.id.tv_order_statuse));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_bargin_payInfor).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bargin_pay_tips).getVisibility());
    }

    /** A paid auto valuation (100 ㎡ at 50000 a square metre) whose owner asked 10% more and placed the bargaining order. */
    private OrderState.Order bargainPlaced() {
        OrderState.Record rec = orders.addRecord(user, 7);
        rec.CityId = 4403;
        rec.CityCode = "440300";
        rec.CityName = "深圳市";
        // seq keeps each test's address distinct, such as 南山海景苑8栋1901 for seq 1.
        rec.FullName = "南山海景苑8栋" + (1900 + seq);
        rec.BuildArea = 100;
        rec.Price = 50000;
        rec.TotalPrice = 5000000;
        // Created at status 10 and moved to 40, the state the bargain screen is then opened on.
        OrderState.Order valuation = orders.move(orders.create(user, 7, rec, 10), 40);
        BargainBean bean = new BargainBean().setEid(rec.Eid).setFullName(rec.FullName).setOrderId(valuation.OrderId)
                .setTotalPrice(rec.TotalPrice).setUnitPrice(rec.Price).setCityName(rec.CityName);
        PeopleBargainActivity bargain = Robolectric.buildActivity(PeopleBargainActivity.class, new Intent().putExtra("data", bean)).setup().get();
        Settle.all();
        // 5,500,000 is 10% over the 5,000,000 total. That ask leads to OrderPlaceActivity instead
        // of being granted at once.
        ask(bargain, "5500000");
        OrderPlaceActivity place = next(bargain, OrderPlaceActivity.class);
        click(place, R.id.tv_order_place);
        Settle.all();
        // Placing only starts checkout and nothing is paid here, yet the valuation already sits at
        // 58 with its bargaining order awaiting payment.
        assertEquals(BasePayActivity.class.getName(), started(place));
        assertEquals(58, valuation.OrderStatus);
        return valuation;
    }

    /** From the app's start, the My tab's 我的订单, with its rows laid out. */
    private static MyOrderActivity myOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main, R.id.rb_main_my);
        Settle.all();
        click(main, R.id.rl_frag_main_my_order);
        MyOrderActivity mine = next(main, MyOrderActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv_frag_all_order);
        // Measuring 1080 wide and at most 6000 high, then laying out, makes the RecyclerView
        // create its rows, so getChildAt(0) in the tests finds one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return mine;
    }

    /** The valuation order's detail a screen opened, once it has loaded (it waits two seconds first). */
    private static AutoAssessDetailActivity detail(Intent intent) {
        assertEquals(AutoAssessDetailActivity.class.getName(), intent.getComponent().getClassName());
        AutoAssessDetailActivity detail = Robolectric.buildActivity(AutoAssessDetailActivity.class, intent).setup().get();
        // Polls at most 40 times with 100 ms of main-looper time each, about four seconds, and
        // stops once the status text is filled. If it never fills, the detail is returned anyway
        // and the caller's text assertions fail.
        for (int i = 0; i < 40 && text(detail, R.id.tv_order_statuse).isEmpty(); i++) {
            Settle.all();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return detail;
    }
}
