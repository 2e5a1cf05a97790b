/*
 * Drives the wallet screens under Robolectric and checks both what they show and what they leave
 * in the WalletState data: balances, AliPay recharges, transaction records, exchanges of 估豆 for
 * counts, and package orders. Each test seeds state through wallet() with newUser, credit,
 * setPayPassword or addOrder. It then walks the UI from the My tab with the base class's click,
 * type and next helpers and asserts on views, toasts and wallet records. Screen work is
 * asynchronous, so tests call Settle.all or settleUntil before reading results. The private
 * helpers at the end bundle the repeated flows: paying a recharge with Alipay, exchanging on the
 * single screen, and setting a pay password from the prompt.
 */
package com.rallevel.pettybourgeois.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Screens;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.NewChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.my.AssessPackageActivity;
import com.rallevel.pettybourgeois.activity.my.ChangeDetailActivity;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesActivity;
import com.rallevel.pettybourgeois.activity.my.ChangeTimesOrderActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.TimeSelectActivity;
import com.rallevel.pettybourgeois.activity.my.order.PreferentialRechargeActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.my.wallet.TradeListActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity2;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.fragment.main.info.ChangeTimesFragment;
import com.rallevel.pettybourgeois.fragment.main.info.PayChangeTimesFragment;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import backend.Store;
import backend.WalletState;

/** Jobs I1-I7: the wallet, recharges, transaction records, exchanges of 估豆 for counts, packages. */
public class WalletJobsTest extends WalletTestBase {

    @Test
    public void i1_walletShowsTheBalancesAndTheSectionsTheServerTurnsOn() {
        Store.User u = newUser();
        // Both credited amounts count toward the total: 100 + 5 gives the 105 expected in
        // tv_act_my_wallet_total_bean.
        wallet().credit(u.UserId, 100, 5);
        wallet().addCounts(u.UserId, 3, 1);
        // With SingleExchangeBean off, only the single-screen exchange entry
        // (ll_tv_act_my_wallet_bean_times) is hidden; the recharge, combo and package sections
        // stay visible.
        wallet().modules.addProperty("SingleExchangeBean", false);
        try {
            MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
            assertEquals("105", text(w, R.id.tv_act_my_wallet_total_bean));
            assertEquals("3", text(w, R.id.tv_act_my_wallet_bean_not_withdraw));
            assertEquals("1", text(w, R.id.tv_act_my_wallet_bean_can_withdraw));
            assertEquals(View.VISIBLE, w.findViewById(R.id.rl_act_my_wallet_bean_recharge).getVisibility());
            assertEquals(View.VISIBLE, w.findViewById(R.id.rl_mycombo).getVisibility());
            assertEquals(View.VISIBLE, w.findViewById(R.id.rl_act_my_wallet_buy_package).getVisibility());
            assertEquals(View.GONE, w.findViewById(R.id.ll_tv_act_my_wallet_bean_times).getVisibility());
        } finally {
            // modules is shared wallet state, so the flag is restored in finally even when an
            // assertion fails. Tests such as i5 and i6 tap the entry this flag hides.
            wallet().modules.addProperty("SingleExchangeBean", true);
        }
    }

    @Test
    public void i2_rechargeGoesToAliPayAndOnlyAPaidOrderCreditsTheWallet() throws Exception {
        Store.User u = newUser();
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.rl_act_my_wallet_bean_recharge);
        PreferentialRechargeActivity r = next(w, PreferentialRechargeActivity.class);
        // Each tier shows its bean reward: 100 gives 105 and 1000 gives 1080, so the bonus grows
        // with the tier.
        assertEquals("105估豆", text(r.findViewById(R.id.rl_recharge_100), R.id.tv_recharge_beans));
        assertEquals("1080估豆", text(r.findViewById(R.id.rl_recharge_1000), R.id.tv_recharge_beans));
        click(r, R.id.rl_recharge_1000);
        assertEquals("¥1000.0", text(r, R.id.tv_charge_number));
        click(r, R.id.btn_pay_now);
        // Pay now opens a confirm dialog. For a recharge only the Alipay option is offered; paying
        // with 估豆 is not shown.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.find(d.findViewById(R.id.rl_view_confirm_pay_alipay), "支付宝支付"));
        assertFalse(d.findViewById(R.id.rl_view_confirm_pay_beans).isShown());

        // With no payment answer queued, the first attempt creates an order but leaves it unpaid,
        // credits nothing and starts no screen.
        payWithAliPay(r);
        WalletState.Order unpaid = lastOrder(u.UserId);
        assertEquals(1000.0, unpaid.money, 0);
        assertEquals(1080, unpaid.beans);
        assertFalse(unpaid.paid);
        assertEquals(0, wallet().wallet(u.UserId).total());
        assertNull(started(r));

        // The answer "9000" is queued for the next PayTask call. After it, the second attempt ends
        // in the 支付成功 toast and a return to MyWalletActivity.
        PayTask.answerNextPayment("9000");
        payWithAliPay(r);
        settleUntil(() -> "支付成功".equals(toast()));
        assertEquals(MyWalletActivity.class.getName(), started(r));
        // lastOrder takes the final order held for this user, which is the one the notice below
        // names by id.
        WalletState.Order paid = lastOrder(u.UserId);
        // The provider's notice to the NotifyUrl the recharge carried, as only a test may send it.
        assertEquals("200 success", request("POST", "/api/v1/Pay/Notify?out_trade_no=" + paid.id, null, null));
        // Only the notice credits the wallet: 1080 in total, of which 80 is gift beans above the
        // 1000 paid.
        assertEquals(1080, wallet().wallet(u.UserId).total());
        assertEquals(80, wallet().wallet(u.UserId).giftBean);
    }

    @Test
    public void i3_recordsFilterByPayWayAndDateRange() {
        Store.User u = newUser();
        WalletState s = wallet();
        // Seeds a ¥100 recharge and marks it paid, which produces the 已充值 total of ¥100.00.
        s.payRecharge(s.addOrder(u.UserId, 2, 100, 105, 5, 100, 0).id);
        // A -10 bean record, the only row left once the list is filtered to 估豆.
        s.log(u.UserId, 3, 1, 0, -10, 0, 7);
        // A ¥1500 spend dated 40 days back. It counts in the unfiltered totals but drops out once
        // a date range is applied.
        s.log(u.UserId, 6, 0, -1500, 0, 0, 4).date = LocalDateTime.now().minusDays(40);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.tv_title_end);
        TradeListActivity t = next(w, TradeListActivity.class);
        // All three seeded records appear before any filter is set.
        assertEquals(3, list(t.getWindow().getDecorView(), R.id.rv_frag_recharge_list).getAdapter().getItemCount());
        assertTrue(t.findViewById(R.id.rv_frag_recharge_list).isShown());
        assertEquals("已充值：¥100.00", text(t, R.id.tvTotalRecharge));
        assertEquals("已花费：¥1,500.00", text(t, R.id.tvTotalCostAmount));
        assertEquals("已花费：10估豆", text(t, R.id.tvTotalCostBean));

        click(t, R.id.tvPayType);
        // The pay-way filter opens as a popup window, so it is fetched from the application shadow
        // rather than from the activity.
        View pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list(pop, R.id.rlScreenType);
        clickText(pop, "估豆");
        click(pop, R.id.tvSure);
        assertEquals("估豆", text(t, R.id.tvPayType));
        android.support.v7.widget.RecyclerView rows = list(t.getWindow().getDecorView(), R.id.rv_frag_recharge_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("自动估价", text(rows.getChildAt(0), R.id.tv_item_recharge_msg));
        assertEquals("-10估豆", text(rows.getChildAt(0), R.id.tv_item_recharge_bean));

        // The pay-way filter is reset first, so the date filter below is checked against every pay
        // way.
        click(pop, R.id.tvReset);
        click(t, R.id.tvTime);
        TimeSelectActivity range = next(t, TimeSelectActivity.class);
        // Picking the end date and confirming finishes TimeSelectActivity. returnTo then hands its
        // result back to the trade list.
        click(range, R.id.tv_data_end);
        click(range, R.id.tv_title_end);
        assertTrue(range.isFinishing());
        returnTo(t, lastIntent, range);
        // With the range applied, the 40-day-old ¥1500 record falls out: two rows remain and the
        // money spent drops to ¥0.00.
        assertEquals(2, list(t.getWindow().getDecorView(), R.id.rv_frag_recharge_list).getAdapter().getItemCount());
        assertEquals("已花费：¥0.00", text(t, R.id.tvTotalCostAmount));
    }

    @Test
    public void i4_twoTabExchangePicksCountsGoesBackToEditAndPaysWithThePayPassword() {
        Store.User u = newUser();
        // The pay password is set beforehand, so tvPay leads straight to the password prompt.
        wallet().setPayPassword(u, "135790");
        wallet().credit(u.UserId, 200, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.rl_mycombo);
        ChangeTimesActivity x = next(w, ChangeTimesActivity.class);
        click(x, R.id.tv_title_end);
        // The title action starts ChangeDetailActivity; the test only checks the intent and stays
        // on the exchange screen.
        assertEquals(ChangeDetailActivity.class.getName(), started(x));
        View pick = fragment(x, ChangeTimesFragment.class);
        // Unit prices used in the totals below: 10 beans per auto count and 100 per people count.
        assertEquals("10", text(pick, R.id.tvAutoPrice));
        assertEquals("100", text(pick, R.id.tvPeoplePrice));
        ((CheckBox) pick.findViewById(R.id.cbAutoAssess)).setChecked(true);
        click(pick, R.id.ivAddAutoTimes);
        click(pick, R.id.ivAddAutoTimes);
        ((CheckBox) pick.findViewById(R.id.cbPeople)).setChecked(true);
        type(pick, R.id.etPeopleTimes, "1");
        // Two auto taps at 10 plus one people count at 100 gives 120.
        assertEquals("合计：120 估豆", text(pick, R.id.tvTotalPrice));
        click(pick, R.id.tvSurePay);

        View pay = fragment(x, PayChangeTimesFragment.class);
        assertEquals("2", text(pay, R.id.tvAutoTimes));
        assertEquals("返回修改", text(pay, R.id.tvCancelOrUpdate));
        // On a new order the left button reads 返回修改 and returns to the pick fragment with its
        // entries kept.
        click(pay, R.id.tvCancelOrUpdate);
        assertTrue(fragment(x, ChangeTimesFragment.class).isShown());
        // Typing 3 replaces the two taps: 3 × 10 + 100 = 130, the total the pay fragment shows
        // next.
        type(pick, R.id.etAutoTimes, "3");
        click(pick, R.id.tvSurePay);
        assertEquals("合计：130 估豆", text(pay, R.id.tvTotalPrice));
        click(pay, R.id.tvPay);
        typePayPassword("135790");

        assertEquals("支付成功", toast());
        assertTrue(x.isFinishing());
        WalletState.Wallet after = wallet().wallet(u.UserId);
        // 200 − 130 leaves 70 beans, and the bought counts are added to autoCount and laborCount.
        assertEquals(70, after.total());
        assertEquals(3, after.autoCount);
        assertEquals(1, after.laborCount);
    }

    @Test
    public void i4_aPayPasswordSetFromThePayPromptLetsTheTwoTabExchangePayOnReturn() throws Exception {
        Store.User u = newUser();
        // No pay password is set here, so the first tvPay tap raises the set-pay-password dialog
        // instead of the password prompt.
        wallet().credit(u.UserId, 200, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.rl_mycombo);
        ChangeTimesActivity x = next(w, ChangeTimesActivity.class);
        View pick = fragment(x, ChangeTimesFragment.class);
        ((CheckBox) pick.findViewById(R.id.cbPeople)).setChecked(true);
        type(pick, R.id.etPeopleTimes, "1");
        click(pick, R.id.tvSurePay);
        click(fragment(x, PayChangeTimesFragment.class), R.id.tvPay);
        setPayPasswordFromTheDialog(x, u, "246810");
        // Tapping pay again on the same activity now reaches the password prompt and accepts the
        // new password.
        click(fragment(x, PayChangeTimesFragment.class), R.id.tvPay);
        typePayPassword("246810");
        assertEquals("支付成功", toast());
    }

    @Test
    public void i4_anUnpaidExchangeReopensToPayAndCanBeCancelled() {
        Store.User u = newUser();
        wallet().setPayPassword(u, "135790");
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.rl_mycombo);
        ChangeTimesActivity x = next(w, ChangeTimesActivity.class);
        View pick = fragment(x, ChangeTimesFragment.class);
        ((CheckBox) pick.findViewById(R.id.cbPeople)).setChecked(true);
        // Two people counts at 100 each make a 200-bean exchange.
        type(pick, R.id.etPeopleTimes, "2");
        click(pick, R.id.tvSurePay);
        click(fragment(x, PayChangeTimesFragment.class), R.id.tvPay);
        // Backing out of the password popup only cancels this payment. The exchange record stays
        // unpaid, holding its 200-bean total.
        clickText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "返回");
        assertEquals("取消支付", toast());
        WalletState.Exchange unpaid = wallet().exchanges.values().stream().filter(e -> e.owner.equals(u.UserId)).findFirst().get();
        assertEquals(200, unpaid.totalBean);

        // A freshly built ChangeTimesActivity picks up the open exchange and shows the pay
        // fragment with its total, the left button now reading 取消订单.
        ChangeTimesActivity again = Robolectric.buildActivity(ChangeTimesActivity.class).setup().get();
        Settle.all();
        View pay = fragment(again, PayChangeTimesFragment.class);
        assertEquals("合计：200 估豆", text(pay, R.id.tvTotalPrice));
        assertEquals("取消订单", text(pay, R.id.tvCancelOrUpdate));
        click(pay, R.id.tvCancelOrUpdate);
        // Cancelling asks for a reason. The chosen text is kept as cancelNote on the exchange,
        // which is then flagged cancelled.
        clickText(again.getWindow().getDecorView(), "付款遇到问题");
        clickText(again.getWindow().getDecorView(), "确定");
        assertEquals("兑换次数订单已取消", toast());
        assertTrue(unpaid.cancelled);
        assertEquals("付款遇到问题", unpaid.cancelNote);
    }

    @Test
    public void i5_singleScreenExchangePersonalAndEnterprise() {
        Store.User u = newUser();
        wallet().setPayPassword(u, "246802");
        wallet().credit(u.UserId, 50, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_times);
        NewChangeTimesActivity x = next(w, NewChangeTimesActivity.class);
        // The single screen shows 100 beans per inquiry count; exchangeOnSingleScreen checks the
        // 10-bean auto price.
        assertEquals("100估豆/次", text(x, R.id.tv_inquiry_assess_price));
        exchangeOnSingleScreen(x, 3, "246802");
        assertEquals("支付成功", toast());
        // 50 − 3 × 10 leaves 20, and the 3 counts land in autoCount.
        assertEquals(20, wallet().wallet(u.UserId).total());
        assertEquals(3, wallet().wallet(u.UserId).autoCount);

        // owner(u, true) names the enterprise wallet of the same user, which is funded separately
        // from the personal one.
        String company = WalletState.owner(u, true);
        wallet().credit(company, 100, 0);
        // The "type" extra of 1 opens the screen for the enterprise wallet.
        NewChangeTimesActivity e = Robolectric.buildActivity(NewChangeTimesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewChangeTimesActivity.class).putExtra("type", 1)).setup().get();
        Settle.all();
        exchangeOnSingleScreen(e, 2, "246802");
        // Only the enterprise wallet pays: 100 − 2 × 10 = 80, while the personal balance stays at
        // 20.
        assertEquals(80, wallet().wallet(company).total());
        assertEquals(2, wallet().wallet(company).autoCount);
        assertEquals(20, wallet().wallet(u.UserId).total());
    }

    @Test
    public void i6_exchangeHistoryListsPaidExchanges() {
        Store.User u = newUser();
        wallet().setPayPassword(u, "246802");
        wallet().credit(u.UserId, 100, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_times);
        // Four counts at 10 cost 40 beans, which the history row shows as -40估豆 next to 4次.
        exchangeOnSingleScreen(next(w, NewChangeTimesActivity.class), 4, "246802");
        click(w, R.id.tvChangeRecord);
        ChangeTimesOrderActivity h = next(w, ChangeTimesOrderActivity.class);
        android.support.v7.widget.RecyclerView rows = list(h.getWindow().getDecorView(), R.id.rvChangeTime);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("-40估豆", text(rows.getChildAt(0), R.id.tvTotalBean));
        assertEquals("4次", text(rows.getChildAt(0), R.id.tvAutoTime));
        assertEquals(View.GONE, h.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void i7_packageOrderGoesToCheckoutAndIsPaidWithBeans() {
        Store.User u = newUser();
        wallet().credit(u.UserId, 500, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.rl_act_my_wallet_buy_package);
        AssessPackageActivity p = next(w, AssessPackageActivity.class);
        android.support.v7.widget.RecyclerView rows = list(p.getWindow().getDecorView(), R.id.rc_package);
        // Three packages are listed, and the first is preselected at ¥ 90.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("¥ 90", text(p, R.id.tv_charge_number));
        // Clicking the second row switches the selection to the ¥ 400 package.
        rows.getChildAt(1).performClick();
        assertEquals("¥ 400", text(p, R.id.tv_charge_number));
        click(p, R.id.btn_pay_now);

        // Pay now starts BasePayActivity with the placed order as the "data" parcelable. Only the
        // intent is read; the checkout screen is not run.
        Intent checkout = org.robolectric.Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(BasePayActivity.class.getName(), checkout.getComponent().getClassName());
        BasePlaceOrderBean order = checkout.getParcelableExtra("data");
        assertEquals("查询50次", order.getFullName());
        // The same order is recorded in the wallet with type 18 and a 400-bean price.
        WalletState.Order o = wallet().orders.get(order.getOrderId());
        assertEquals(18, o.orderType);
        assertEquals(400, o.beans);
        assertEquals(0, wallet().payPackage(o.id)); // as the checkout does for a 估豆 payment
        // 500 − 400 leaves 100, and the package adds 50 auto counts.
        assertEquals(100, wallet().wallet(u.UserId).total());
        assertEquals(50, wallet().wallet(u.UserId).autoCount);
    }

    // Rules and error paths

    @Test
    public void customRechargeGetsTheTierBonusAndAZeroAmountIsRejected() {
        Store.User u = newUser();
        PreferentialRechargeActivity r = Robolectric.buildActivity(PreferentialRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferentialRechargeActivity.class).putExtra("recharge_type", 1)).setup().get();
        Settle.all();
        click(r, R.id.rl_recharge_other);
        // A custom amount of 0 is refused with the select-amount toast.
        type(r.getWindow().getDecorView(), R.id.et_recharge_other, "0");
        click(r, R.id.btn_pay_now);
        assertEquals("请选择充值金额", toast());
        type(r.getWindow().getDecorView(), R.id.et_recharge_other, "500");
        // A custom amount gets the same 5% as the 100 tier: 500 gives 525.00.
        assertEquals("525.00估豆", text(r, R.id.tv_recharge_beans_other));
        payWithAliPay(r);
        WalletState.Order o = lastOrder(u.UserId);
        assertEquals(500.0, o.money, 0);
        assertEquals(525, o.beans);
        // Without a queued payment answer the order stays unpaid, as in i2.
        assertFalse(o.paid);
    }

    @Test
    public void enterpriseRechargeGoesToTheEnterpriseWallet() {
        Store.User u = newUser();
        // recharge_type 4 opens the enterprise recharge, whose first tier reads 1000元.
        PreferentialRechargeActivity r = Robolectric.buildActivity(PreferentialRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferentialRechargeActivity.class).putExtra("recharge_type", 4)).setup().get();
        Settle.all();
        assertEquals("1000元", text(r.findViewById(R.id.rl_recharge_100), R.id.tv_recharge_money));
        payWithAliPay(r);
        // The order is filed under the enterprise owner, not the user id.
        WalletState.Order o = lastOrder(WalletState.owner(u, true));
        // Marking it paid directly credits 1080 to the enterprise wallet and nothing to the
        // personal one.
        assertTrue(wallet().payRecharge(o.id));
        assertEquals(1080, wallet().wallet(WalletState.owner(u, true)).total());
        assertEquals(0, wallet().wallet(u.UserId).total());
    }

    @Test
    public void tooFewBeansOrAWrongPayPasswordLeaveTheWalletAsItWas() {
        Store.User u = newUser();
        wallet().setPayPassword(u, "112233");
        wallet().credit(u.UserId, 15, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_times);
        NewChangeTimesActivity x = next(w, NewChangeTimesActivity.class);
        // Two counts cost 20 but only 15 beans are held, so the exchange is refused for lack of
        // beans.
        exchangeOnSingleScreen(x, 2, "112233");
        assertEquals("估豆余额不足，请先充值", toast());
        // One count at 10 would be affordable, but the wrong password refuses it.
        exchangeOnSingleScreen(x, 1, "999999");
        assertEquals("支付密码错误", toast());
        // Neither failure changed the balance or the counts.
        assertEquals(15, wallet().wallet(u.UserId).total());
        assertEquals(0, wallet().wallet(u.UserId).autoCount);

        WalletState.Order pack = wallet().addOrder(u.UserId, 18, 0, 90, 0, 0, 10);
        // payPackage returns 75, the 90-bean price minus the 15 held, where i7's affordable
        // package returned 0. The balance is left as it was.
        assertEquals(75, wallet().payPackage(pack.id));
        assertEquals(15, wallet().wallet(u.UserId).total());
    }

    @Test
    public void anExchangeNeedsAPayPasswordSetFirst() {
        Store.User u = newUser();
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_times);
        NewChangeTimesActivity x = next(w, NewChangeTimesActivity.class);
        x.findViewById(R.id.ad_auto_times).findViewById(R.id.tv_add).performClick();
        click(x, R.id.btn_pay_now);
        Dialog d = ShadowDialog.getLatestDialog();
        // Without a pay password, pay now shows the 设置支付密码 dialog, and no exchange is recorded for
        // the user.
        assertEquals("设置支付密码", text(d.getWindow().getDecorView(), R.id.tv_double_button_dialog_title));
        assertTrue(wallet().exchanges.values().stream().noneMatch(e -> e.owner.equals(u.UserId)));
    }

    @Test
    public void aPayPasswordSetFromTheExchangeScreenLetsItPayOnReturn() throws Exception {
        Store.User u = newUser();
        wallet().credit(u.UserId, 50, 0);
        MyWalletActivity w = fromMyTab(R.id.rl_frag_main_my_wallet, MyWalletActivity.class);
        click(w, R.id.ll_tv_act_my_wallet_bean_times);
        NewChangeTimesActivity x = next(w, NewChangeTimesActivity.class);
        x.findViewById(R.id.ad_auto_times).findViewById(R.id.tv_add).performClick();
        click(x, R.id.btn_pay_now);
        // This is the same helper as the two-tab case. Afterwards pay now on the same screen goes
        // through with the new password.
        setPayPasswordFromTheDialog(x, u, "246810");
        click(x, R.id.btn_pay_now);
        typePayPassword("246810");
        assertEquals("支付成功", toast());
    }

    // helpers

    /** Confirms the set-pay-password dialog, sets the password by SMS code and continues paying. */
    private static void setPayPasswordFromTheDialog(Activity payingScreen, Store.User u, String password) throws Exception {
        // Confirming the dialog opens the SMS verification screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Settle.all();
        ForgetAndChangePWDActivity one = next(payingScreen, ForgetAndChangePWDActivity.class);
        click(one, R.id.btn_act_pwd_one_verification_code);
        // The code is read back from the stub SMS endpoint for this phone number, keeping the
        // response from its fifth character on.
        type(one.getWindow().getDecorView(), R.id.et_act_pwd_one_verification_code, request("GET", "/stub/sms/" + u.Phone, null, null).substring(4));
        click(one, R.id.btn_act_pwd_one_next_step);
        ForgetAndChangePWDActivity2 two = next(one, ForgetAndChangePWDActivity2.class);
        type(two.getWindow().getDecorView(), R.id.et_act_pwd_two_pwd, password);
        type(two.getWindow().getDecorView(), R.id.et_act_pwd_two_again, password);
        // Confirm saves the password; the btnJiXuZhiFu tap that follows hands control back to the
        // caller's paying screen.
        click(two, R.id.btn_act_pwd_two_confirm);
        click(two, R.id.btnJiXuZhiFu);
    }

    private static void payWithAliPay(PreferentialRechargeActivity r) {
        click(r, R.id.btn_pay_now);
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.cb_view_confirm_pay_alipay)).setChecked(true);
        d.findViewById(R.id.tv_view_confirm_pay_recharge).performClick();
        Settle.all();
        // Callers read the order right after this returns, so the helper waits until the dialog
        // has closed.
        settleUntil(() -> !d.isShowing());
    }

    /**
     * Scans every order and keeps the last one whose owner matches, in the order values() yields
     * them. It returns null when the owner has none.
     */
    private static WalletState.Order lastOrder(String owner) {
        WalletState.Order last = null;
        for (WalletState.Order o : wallet().orders.values()) {
            if (o.owner.equals(owner)) last = o;
        }
        return last;
    }

    private static void exchangeOnSingleScreen(NewChangeTimesActivity x, int autoTimes, String password) {
        // Each call rechecks the 10-beans-per-count price that the tests' balance arithmetic
        // relies on.
        assertEquals("10估豆/次", text(x, R.id.tv_auto_assess_price));
        View add = x.findViewById(R.id.ad_auto_times).findViewById(R.id.tv_add);
        // The count is set by tapping the plus button autoTimes times rather than by typing.
        for (int i = 0; i < autoTimes; i++) add.performClick();
        click(x, R.id.btn_pay_now);
        // The outcome shows only as a toast, which each caller reads after this returns.
        typePayPassword(password);
    }
}
