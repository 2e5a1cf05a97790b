/*
 * Robolectric tests that drive the enterprise-account screens end to end against the in-process
 * backend. Each test first builds backend state with the static helpers (company, sub, person, and
 * ent() for the shared EnterpriseState). It then signs a user in, opens a screen, taps through it,
 * and checks both the text on screen and the changed backend records. Clicks that reach the
 * backend must be followed by Settle.all() before asserting, and list checks also need
 * settleLayout(). Assertions about the newest request, order or application read the last element
 * of the matching ent() list, so nothing else may append to it in between. Screens normally opened
 * through startActivityForResult get their result handed back by hand with receiveResult.
 */
package com.rallevel.pettybourgeois.enterprise;

import static com.rallevel.pettybourgeois.Enterprises.company;
import static com.rallevel.pettybourgeois.Enterprises.ent;
import static com.rallevel.pettybourgeois.Enterprises.person;
import static com.rallevel.pettybourgeois.Enterprises.signInAs;
import static com.rallevel.pettybourgeois.Enterprises.sub;
import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.nextName;
import static com.rallevel.pettybourgeois.Screens.settleLayout;
import static com.rallevel.pettybourgeois.Screens.sure;
import static com.rallevel.pettybourgeois.Screens.tap;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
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
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.company.*;
import com.rallevel.pettybourgeois.receiver.JPushReceiver;
import com.rallevel.pettybourgeois.view.AnswerDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.EnterpriseState;
import backend.EnterpriseState.Enterprise;
import backend.Store;

/** Jobs K1-K13 and L1-L4: enterprise accounts, from the My tab's 企业权限 row (or a push). */
public class EnterpriseJobsTest extends AppTest {
    @Test
    public void k1_dashboardShowsTheEnterpriseAndOpensEveryMenu() {
        Enterprise e = company("示例科技");
        // Bean and gift bean are summed on the dashboard: 500 + 20 gives the "520" asserted just
        // below.
        e.wallet.bean = 500;
        e.wallet.giftBean = 20;
        CompanyPermissionManagerActivity home = dashboard(e);
        assertEquals("余额: 520 估豆", text(home, R.id.tv_company_permission_wallet_balance));
        assertEquals("示例科技", text(home, R.id.tvCompanyName));
        click(home.findViewById(R.id.ibRemind));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnswerDialog);
        // The two arrays are paired by index, so each row text must sit at the same position as
        // the screen it opens. Adding a menu row means adding to both arrays.
        String[] rows = {"子账号列表", "额度申请", "关联申请", "解除关联申请", "交易统计", "子账号交易明细", "企业钱包"};
        Class<?>[] screens = {SubAccountListActivity.class, QuotaApplicationActivity.class, RelateApplicationActivity.class,
                DeRelateApplicationActivity.class, SubAccountTradeStatisticsActivity.class, NewSubAccountTradeDetailActivity.class,
                MyCompanyWalletActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Tapping by visible text over the whole window finds the row wherever the layout puts
            // it. nextName() then reports the class of the activity that tap started.
            tap(home.getWindow().getDecorView(), rows[i]);
            assertEquals(screens[i].getName(), nextName());
        }
    }

    @Test
    public void k2_switchingTheDefaultPayingAccount() {
        Enterprise e = company("切换科技");
        CompanyPermissionManagerActivity home = dashboard(e);
        // A fresh company's admin pays from the personal account until the switch below is tapped.
        assertEquals("当前支付账户：个人账户", text(home, R.id.tvCurrentPayType));
        click(home.findViewById(R.id.tvChangePayType));
        Settle.all();
        assertEquals("当前支付账户：企业账户", text(home, R.id.tvCurrentPayType));
        assertEquals("使用个人账户", text(home, R.id.tvChangePayType));
        assertEquals(1, e.admin.DefaultPay);
        // The shared-preferences copy of the user is checked as well as the backend field, so the
        // switch must also be saved on the device.
        assertTrue(sp("userInfo").contains("\"DefaultPay\":1"));
    }

    @Test
    public void k3_subAccountListUnbindsAndGoesToGrant() {
        Enterprise e = company("列表科技");
        Store.User zhang = sub(e, "张三");
        Store.User li = sub(e, "李四");
        SubAccountListActivity list = subList(e);
        View rows = list.findViewById(R.id.rv_sub_account);
        // Sub-account rows show the phone number, so a match on li.Phone proves the row is listed.
        assertTrue(visibleText(rows).contains(li.Phone));
        tap(row(rows, "张三"), "额度授予");
        assertEquals(QuotaVestActivity.class.getName(), nextName());
        // Unbinding needs the confirm dialog (sure()), then Settle.all() for the request, then
        // settleLayout() so the list redraws before visibleText reads it.
        tap(row(rows, "李四"), "解除关联");
        sure();
        Settle.all();
        settleLayout();
        // AccountType 0 is the value a personal account has, so the unbound user is back to
        // personal.
        assertEquals(0, li.AccountType);
        assertEquals(1, ent().subs(e).size());
        assertTrue(!visibleText(rows).contains("李四") && visibleText(rows).contains(zhang.Phone));
    }

    @Test
    public void k4_addingASubAccountByPhoneAndNameSendsTheRequest() {
        Enterprise e = company("邀请科技");
        Store.User wang = person("王小明");
        SubAccountListActivity list = subList(e);
        click(list.findViewById(R.id.btn_sub_account_add));
        Settle.all();
        AddSubAccountActivity add = next(AddSubAccountActivity.class);
        type(add, R.id.et_add_aub_account_tel, wang.Phone);
        type(add, R.id.et_add_aub_account_name, "王小明");
        click(add.findViewById(R.id.btn_add_aub_account_search));
        Settle.all();
        RelateSubAccountActivity relate = next(RelateSubAccountActivity.class);
        // The relate screen arrives with the phone typed on the add screen already filled in.
        assertEquals(wang.Phone, text(relate, R.id.et_relate_aub_account_tel));
        click(relate.findViewById(R.id.btn_relate_sub_account_search));
        Settle.all();
        assertEquals("您已发送关联请求，请耐心等待该账号回应!", toast());
        // A sent request closes both the relate screen and the add screen under it.
        assertTrue(relate.isFinishing() && add.isFinishing());
        EnterpriseState.Request q = ent().requests.get(ent().requests.size() - 1);
        // State 1 is the value a just-sent request has, still waiting for an answer.
        assertTrue(q.from == e.admin && q.to == wang && q.State == 1);
        // Sending an invitation also adds a notice for the invited user with AppSkip 51.
        assertEquals(51, lastNotice(wang).AppSkip);
    }

    @Test
    public void k5_boughtSeatsCountOnlyOnceThePaymentServiceSaysPaid() throws Exception {
        Enterprise e = company("购买科技");
        SubAccountListActivity list = subList(e);
        click(list.findViewById(R.id.btn_sub_account_bug));
        BuySubAccountActivity buy = next(BuySubAccountActivity.class);
        settleLayout();
        // Choosing the 5-seat package prices it at ¥200. The payment dialog below shows the same
        // sum as "¥ 200.0".
        tap(buy.findViewById(R.id.gv_buy_sub), "5个账号");
        assertEquals("¥200", text(buy, R.id.tv_buy_number));
        click(buy.findViewById(R.id.btn_pay_now));
        Settle.all();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥ 200.0", ((TextView) pay.findViewById(R.id.tv_view_confirm_pay_money)).getText().toString());
        // No payment answer has been set up yet, so this first attempt ends in the failure toast
        // and the seat count stays at the company's starting 2.
        click(pay.findViewById(R.id.tv_view_confirm_pay_recharge));
        waitForToast("支付失败");
        assertEquals(2, e.Seats);

        click(buy.findViewById(R.id.btn_pay_now));
        Settle.all();
        // Payment answer "9000" makes the next attempt report success to the app.
        PayTask.answerNextPayment("9000");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_confirm_pay_recharge));
        waitForToast("支付成功");
        EnterpriseState.SeatOrder order = ent().seatOrders.get(ent().seatOrders.size() - 1);
        // The client-side success alone adds no seats: the count is still 2 until the payment
        // notify reaches the backend.
        assertEquals(2, e.Seats);
        // AliPay's own server tells the backend that the order is paid.
        assertEquals("success", http("POST", "/api/v1/Notify/SubAccountOrder?out_trade_no=" + order.OrderKey, null, null));
        assertEquals(7, e.Seats);
        // A second notify for the same order is answered "fail" and the count stays 7, so a
        // repeated notify cannot add seats twice.
        assertEquals("fail", http("POST", "/api/v1/Notify/SubAccountOrder?out_trade_no=" + order.OrderKey, null, null));
        assertEquals(7, e.Seats);
    }

    @Test
    public void k6_reviewingQuotaApplications() {
        Enterprise e = company("审核科技");
        e.wallet.bean = 1000;
        e.wallet.autoCount = 10;
        Store.User wu = sub(e, "吴六");
        Store.User zhou = sub(e, "周七");
        // 吴六 asks for 200 beans and 3 auto counts, 周七 for 50 beans and nothing else. The arguments
        // are beans, auto and labor, in that order.
        apply(wu, 200, 3, 0);
        apply(zhou, 50, 0, 0);
        click(dashboard(e).findViewById(R.id.rl_company_permission_quota));
        QuotaApplicationActivity quota = next(QuotaApplicationActivity.class);
        settleLayout();
        View rows = quota.findViewById(R.id.rv_quota_application);
        View wuRow = row(rows, "吴六");
        assertEquals("200", text(wuRow, R.id.tvApplyForBean));
        assertEquals("3", text(wuRow, R.id.tvApplyAuto));
        tapIn(wuRow, R.id.tvAgree);
        sure();
        Settle.all();
        settleLayout();
        EnterpriseState.Grant[] granted = ent().grants.get(wu);
        // Grant arrays are read by index: [1] beans, [2] auto counts, [3] labor counts. Approving
        // the application copies 200 and 3 into them.
        assertEquals(200, granted[1].quantity);
        assertEquals(3, granted[2].quantity);
        // An approved application records grantType 2. A direct grant from the vest screen records
        // 1 (see k7).
        assertEquals(2, granted[1].grantType);
        tapIn(row(rows, "周七"), R.id.tvRefuse);
        sure();
        Settle.all();
        // Refusing leaves 周七's bean grant at 0. Once both applications are handled, the list is
        // empty and its placeholder shows.
        assertEquals(0, ent().grantsOf(zhou)[1].quantity);
        assertEquals(View.VISIBLE, quota.findViewById(R.id.ll_none).getVisibility());
    }

    @Test
    public void k7_grantingBeansAndCountsToASubAccount() {
        Enterprise e = company("授予科技");
        e.wallet.bean = 500;
        e.wallet.autoCount = 5;
        e.wallet.laborCount = 2;
        Store.User zheng = sub(e, "郑八");
        SubAccountListActivity list = subList(e);
        tapIn(row(list.findViewById(R.id.rv_sub_account), "郑八"), R.id.btn_sub_account_vest);
        QuotaVestActivity vest = next(QuotaVestActivity.class);
        // Before any grant, the "had" line for the sub-account shows 0.
        assertTrue(text(vest, R.id.tvHadForBean).contains("0"));
        type(vest, R.id.etForBean, "100");
        type(vest, R.id.etAutoAssessTimes, "3");
        type(vest, R.id.etPeopleAssessTimes, "1");
        // Granting for this month stores all three amounts at once: 100 beans, 3 auto, 1 labor. It
        // is recorded with grantType 1.
        click(vest.findViewById(R.id.btn_quota_vest_this_month));
        Settle.all();
        assertEquals("额度授予成功", toast());
        assertTrue(vest.isFinishing());
        EnterpriseState.Grant[] g = ent().grants.get(zheng);
        assertEquals(100, g[1].quantity);
        assertEquals(3, g[2].quantity);
        assertEquals(1, g[3].quantity);
        assertEquals(1, g[1].grantType);
        // A freshly built vest screen for the same subUserId shows 100. So the "had" value is read
        // back from the backend, not kept on the earlier screen.
        QuotaVestActivity again = Robolectric.buildActivity(QuotaVestActivity.class,
                new Intent().putExtra("subUserId", zheng.UserId)).setup().get();
        Settle.all();
        assertTrue(text(again, R.id.tvHadForBean).contains("100"));
    }

    @Test
    public void k8_acceptingAJoinRequest() throws Exception {
        Enterprise e = company("加入科技");
        Store.User zhao = person("赵九");
        // Request type 1 on RequestSubEnterprise, sent by a personal user to the admin's id, is a
        // request to join. It leaves the admin a notice with AppSkip 22.
        assertTrue(http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/1", zhao, "").contains("\"Success\":true"));
        assertEquals(22, lastNotice(e.admin).AppSkip);
        click(dashboard(e).findViewById(R.id.rl_company_permission_connection));
        RelateApplicationActivity apps = next(RelateApplicationActivity.class);
        settleLayout();
        tapIn(row(apps.findViewById(R.id.rv_relate_application), "赵九"), R.id.btn_relate_application_yes);
        Settle.all();
        assertEquals("关联赵九成功", toast());
        // Accepting turns the personal user into a sub-account (AccountType 2) tied to this
        // enterprise. The handled row leaves the list, so the empty placeholder shows.
        assertEquals(2, zhao.AccountType);
        assertEquals(e, ent().enterpriseOf(zhao));
        assertEquals(View.VISIBLE, apps.findViewById(R.id.ll_none).getVisibility());
    }

    @Test
    public void k9_acceptingALeaveRequest() throws Exception {
        Enterprise e = company("离开科技");
        Store.User sun = sub(e, "孙十");
        // Request type 2, sent by a sub-account, is a request to leave. Accepting it sets
        // AccountType back to 0 and removes the enterprise link.
        assertTrue(http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/2", sun, "").contains("\"Success\":true"));
        click(dashboard(e).findViewById(R.id.rl_company_permission_des_connection));
        DeRelateApplicationActivity apps = next(DeRelateApplicationActivity.class);
        settleLayout();
        tapIn(row(apps.findViewById(R.id.rv_de_relate_application), "孙十"), R.id.btn_de_relate_application_yes);
        Settle.all();
        assertEquals("您同意了孙十的解除关联申请", toast());
        assertEquals(0, sun.AccountType);
        assertNull(ent().enterpriseOf(sun));
    }

    @Test
    public void k10_spendingStatisticsPerSubAccountAndTime() {
        Enterprise e = spendingCompany("统计科技");
        click(dashboard(e).findViewById(R.id.rl_company_permission_statistics));
        SubAccountTradeStatisticsActivity stats = next(SubAccountTradeStatisticsActivity.class);
        // spendingCompany spends 30 + 100 for 钱一 and 20 for 李二, so the total over all sub-accounts
        // is 150.
        assertEquals("150", text(stats, R.id.tv_sub_trade_statistics_sum));
        click(stats.findViewById(R.id.tv_sub_trade_statistics_all));
        SearchSubAccountActivity pick = next(SearchSubAccountActivity.class);
        settleLayout();
        tap(pick.findViewById(R.id.gv_search_sub_account_list), "钱一");
        // Robolectric does not hand a finished screen's result back by itself. The picker's result
        // intent is passed to the statistics screen here, and the same is done for each picker
        // below.
        shadowOf(stats).receiveResult(new Intent(stats, SearchSubAccountActivity.class), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Settle.all();
        assertEquals("钱一", text(stats, R.id.tv_sub_trade_statistics_all));
        // Narrowed to 钱一, the sum becomes 30 + 100 = 130.
        assertEquals("130", text(stats, R.id.tv_sub_trade_statistics_sum));

        click(stats.findViewById(R.id.tv_sub_trade_statistics_date));
        TimeSelectActivity time = next(TimeSelectActivity.class);
        click(time.findViewById(R.id.tv_data_end));
        click(time.findViewById(R.id.tv_title_end));
        shadowOf(stats).receiveResult(new Intent(stats, TimeSelectActivity.class), Activity.RESULT_OK, shadowOf(time).getResultIntent());
        Settle.all();
        // The range chosen on the time screen still covers all of 钱一's spends, so the sum stays
        // 130.
        assertEquals("130", text(stats, R.id.tv_sub_trade_statistics_sum));
        // A range in 2001 matches no spend, so the no-record view shows instead of a sum.
        shadowOf(stats).receiveResult(new Intent(stats, TimeSelectActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("start", "2001.01.01").putExtra("end", "2001.12.31"));
        Settle.all();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.ll_sub_no_record).getVisibility());
    }

    @Test
    public void k11_transactionDetailsFilteredByAccountAndProperty() {
        Enterprise e = spendingCompany("明细科技");
        click(dashboard(e).findViewById(R.id.rl_company_permission_detail));
        NewSubAccountTradeDetailActivity detail = next(NewSubAccountTradeDetailActivity.class);
        settleLayout();
        android.support.v7.widget.RecyclerView beans = detail.findViewById(R.id.lv_artificial_bargain);
        // One row per spend: the three orders from spendingCompany. 李二's row shows the property,
        // the name and the ¥20 price.
        assertEquals(3, beans.getAdapter().getItemCount());
        String shown = visibleText(beans);
        assertTrue(shown.contains("海景苑2栋202") && shown.contains("李二") && shown.contains("订单价格: ¥20"));

        click(detail.findViewById(R.id.tvAccount));
        SearchSubAccountActivity pick = next(SearchSubAccountActivity.class);
        settleLayout();
        tap(pick.findViewById(R.id.gv_search_sub_account_list), "李二");
        shadowOf(detail).receiveResult(new Intent(detail, SearchSubAccountActivity.class), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Settle.all();
        settleLayout();
        // Filtered to 李二, only the single order at 海景苑2栋202 is left.
        assertEquals(1, beans.getAdapter().getItemCount());
        assertTrue(visibleText(beans).contains("海景苑2栋202"));

        click(detail.findViewById(R.id.iv_title_end));
        PropertySearchActivity search = next(PropertySearchActivity.class);
        type(search, R.id.et_act_property_search, "阳光");
        Settle.all();
        settleLayout();
        tap(search.findViewById(R.id.rv_act_property_list), "阳光花园1栋101");
        shadowOf(detail).receiveResult(new Intent(detail, PropertySearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Settle.all();
        settleLayout();
        // The property filter is applied on top of the 李二 account filter. 李二 never spent at
        // 阳光花园1栋101, so nothing matches and the no-record view shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sub_no_record).getVisibility());
    }

    @Test
    public void k12_enterpriseWalletShowsBalanceAndCountsAndLeadsOn() {
        Enterprise e = company("钱包科技");
        e.wallet.bean = 300;
        e.wallet.giftBean = 30;
        e.wallet.autoCount = 12;
        e.wallet.laborCount = 4;
        click(dashboard(e).findViewById(R.id.rl_company_permission_wallet));
        MyCompanyWalletActivity wallet = next(MyCompanyWalletActivity.class);
        // Bean 300 and gift bean 30 give the "330" total. The auto count 12 and labor count 4 go
        // to the two views asserted next.
        assertEquals("330", text(wallet, R.id.tv_company_wallet_total_bean));
        assertEquals("12", text(wallet, R.id.tv_company_wallet_bean_not_withdraw));
        assertEquals("4", text(wallet, R.id.tv_act_my_wallet_bean_can_withdraw));
        click(wallet.findViewById(R.id.rl_act_my_wallet_bean_recharge));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(recharge.getComponent().getClassName().endsWith("PreferentialRechargeActivity"));
        click(wallet.findViewById(R.id.tvChangeRecord));
        // The change-record screen is started with is_company set, so it lists the enterprise's
        // records rather than the user's.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("is_company", false));
        click(wallet.findViewById(R.id.tv_company_to_trade_list));
        assertTrue(nextName().endsWith("TradeListActivity"));
        click(wallet.findViewById(R.id.iv_company_wallet_back));
        // Leaving by the back icon returns the total as the "money" extra.
        assertEquals("330", shadowOf(wallet).getResultIntent().getStringExtra("money"));
    }

    @Test
    public void k13_packageCountApplicationsReachedFromAPush() {
        Enterprise e = company("套餐科技");
        e.PackageCount = 10;
        Store.User feng = sub(e, "冯一");
        ent().applyPackage(feng, 4);
        // Opening the dashboard signs the admin in first, so the push below is handled for a
        // signed-in admin.
        dashboard(e);
        // The push carries the AppSkip of the notice that applyPackage left for the admin.
        // Handling it opens the package-count application list.
        push(lastNotice(e.admin).AppSkip);
        TimesApplyForListActivity list = next(TimesApplyForListActivity.class);
        settleLayout();
        View rows = list.findViewById(R.id.times_rc);
        assertTrue(visibleText(rows).contains("当前套餐剩余次数:10次"));
        // the title bar and the list: the grant buttons are the rows' own
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.times_sr).getParent()).getChildCount());
        tapIn(row(rows, "冯一"), R.id.btn_time_agree);
        sure();
        Settle.all();
        assertEquals("授予额度成功", toast());
        // Agreeing grants the full 4 counts asked for: 10 − 4 leaves 6 in the package, and 冯一 now
        // holds 4.
        assertEquals(6, e.packageLeft());
        assertEquals(Integer.valueOf(4), ent().packages.get(feng));

        ent().applyPackage(feng, 3);
        TimesApplyForListActivity fresh = Robolectric.buildActivity(TimesApplyForListActivity.class).setup().get();
        Settle.all();
        settleLayout();
        tap(row(fresh.findViewById(R.id.times_rc), "冯一"), "次数授予");
        GiveTimesActivity give = next(GiveTimesActivity.class);
        // The give screen shows the 6 counts still left in the package.
        assertEquals("6", text(give, R.id.tv_quota_vest_balance));
        type(give, R.id.et_quota_vest_num, "2");
        click(give.findViewById(R.id.btn_quota_vest_monthly));
        Settle.all();
        assertEquals("次数给予成功", toast());
        // The typed 2 is given, not the 3 applied for: 6 − 2 leaves 4, and 冯一 holds 4 + 2 = 6.
        assertEquals(4, e.packageLeft());
        assertEquals(Integer.valueOf(6), ent().packages.get(feng));
    }

    @Test
    public void l1_personalUserAcceptsOrRefusesInvitations() throws Exception {
        Enterprise a = company("甲公司");
        Enterprise b = company("乙公司");
        Store.User chen = person("陈一");
        // Here the admins send RequestSubEnterprise to the personal user's id, which is an
        // invitation. Two companies invite 陈一, so two rows show.
        http("POST", "/api/v1/User/RequestSubEnterprise/" + chen.UserId + "/1", a.admin, "");
        http("POST", "/api/v1/User/RequestSubEnterprise/" + chen.UserId + "/1", b.admin, "");
        PersonEnterpriseRequestActivity page = enterpriseRow(chen, PersonEnterpriseRequestActivity.class);
        settleLayout();
        View rows = page.findViewById(R.id.rv_person);
        assertEquals("关联申请", text(page, R.id.tv_title_1));
        assertTrue(visibleText(rows).contains("管理员:乙公司管理员"));
        tapIn(row(rows, "乙公司"), R.id.btn_person_refuse);
        sure();
        Settle.all();
        settleLayout();
        // The refused invitation's row is removed from the list.
        assertTrue(!visibleText(rows).contains("乙公司"));
        tapIn(row(rows, "甲公司"), R.id.btn_person_agree);
        sure();
        Settle.all();
        // Agreeing makes 陈一 a sub-account of 甲公司 and moves on to the sub-account info screen.
        assertEquals(NewPersonEnterproseInfoActivity.class.getName(), nextName());
        assertEquals(a, ent().enterpriseOf(chen));
        assertEquals(2, chen.AccountType);
    }

    @Test
    public void l2_registeringAnEnterpriseAfterRealName() {
        Store.User lin = person("林二");
        PersonEnterpriseRequestActivity page = enterpriseRow(lin, PersonEnterpriseRequestActivity.class);
        // A personal user with no invitations gets no visible invitation list.
        assertFalse(page.findViewById(R.id.rv_person).isShown());
        // The code hides the page's register and join icons, so Android starts the form here.
        assertEquals(View.GONE, page.findViewById(R.id.iv_icon_new).getVisibility());
        BusinessRegistActivity form = Robolectric.buildActivity(BusinessRegistActivity.class).setup().get();
        type(form, R.id.et_business_regist_company_name, "林氏评估有限公司");
        type(form, R.id.et_business_regist_spacific_addr, "科技园一路1号");
        click(form.findViewById(R.id.rl_business_regist_addr));
        // The address is chosen in three pickers in order: province, city, county. Each one takes
        // its first row, and each step needs Settle.all() so the next picker has started.
        for (Class<? extends Activity> picker : new Class[]{com.rallevel.pettybourgeois.activity.my.account.address.ProvinceActivity.class,
                com.rallevel.pettybourgeois.activity.my.account.address.CityActivity.class,
                com.rallevel.pettybourgeois.activity.my.account.address.CountyActivity.class}) {
            Activity step = next(picker);
            settleLayout();
            tap(step.getWindow().getDecorView(), firstRowText(step));
            Settle.all();
        }
        // After the last picker, the chosen region shows on the form.
        assertTrue(text(form, R.id.tv_business_company_addr).length() > 0);
        click(form.findViewById(R.id.btn_business_regist));
        Settle.all();
        assertEquals(BusinessRegistSuccessActivity.class.getName(), nextName());
        Enterprise e = ent().enterpriseOf(lin);
        assertEquals("林氏评估有限公司", e.Name);
        // The stored address is the region followed by the typed street, so it ends with
        // "科技园一路1号".
        assertTrue(e.Address.endsWith("科技园一路1号"));
        // Registering links the user to the new enterprise through EnterpriseUserId.
        assertEquals(e.Id, lin.EnterpriseUserId);
    }

    @Test
    public void l3_findingAnEnterpriseAndAskingToJoin() {
        Enterprise e = company("丙评估公司");
        Store.User he = person("何三");
        PersonEnterpriseRequestActivity page = enterpriseRow(he, PersonEnterpriseRequestActivity.class);
        assertEquals(View.GONE, page.findViewById(R.id.iv_icon_relation).getVisibility());
        // The search screen is built directly with flag false, because the page's relation icon is
        // hidden.
        SearchCompanyActivity search = Robolectric.buildActivity(SearchCompanyActivity.class,
                new Intent(page, SearchCompanyActivity.class).putExtra("flag", false)).setup().get();
        type(search, R.id.et_earch_company_name, "丙评估");
        Settle.all();
        settleLayout();
        View rows = search.findViewById(R.id.rv_search_company_list);
        assertTrue(visibleText(rows).contains("管理员：丙评估公司管理员"));
        tap(row(rows, "丙评估公司"), "申请关联");
        Settle.all();
        assertEquals("您的关联申请已发出！", toast());
        EnterpriseState.Request q = ent().requests.get(ent().requests.size() - 1);
        // The search button sends a join request (RequestType 1, State 1) from the user to the
        // company's admin. The admin gets a notice with AppSkip 22, the same as a join request
        // sent directly to the backend in k8.
        assertTrue(q.from == he && q.to == e.admin && q.RequestType == 1 && q.State == 1);
        assertEquals(22, lastNotice(e.admin).AppSkip);
    }

    @Test
    public void l4_subAccountSeesQuotasAppliesSwitchesPayAndAsksToLeave() {
        Enterprise e = company("丁公司");
        Store.User xu = sub(e, "徐四");
        // Setting the grant and its used part directly: 80 − 30 leaves the 50 shown as remaining.
        ent().grantsOf(xu)[1].quantity = 80;
        ent().grantsOf(xu)[1].used = 30;
        NewPersonEnterproseInfoActivity page = enterpriseRow(xu, NewPersonEnterproseInfoActivity.class);
        assertEquals("丁公司", text(page, R.id.tv_company_word));
        ViewGroup counts = page.findViewById(R.id.llCount);
        // The info page shows three count rows. The first row takes the bean amount typed below.
        assertEquals(3, counts.getChildCount());
        assertTrue(visibleText(counts).contains("额度：80　已用：30　剩余：50"));
        ((TextView) counts.getChildAt(0).findViewById(R.id.et_child_account_num)).setText("60");
        click(page.findViewById(R.id.btnApply));
        sure();
        Settle.all();
        assertEquals("申请提交成功，等待管理员审核！", toast());
        EnterpriseState.GrantApply a = ent().grantApplies.get(ent().grantApplies.size() - 1);
        // The application records the 60 asked for next to the 50 the sub-account still had.
        assertTrue(a.sub == xu && a.wanted[1] == 60 && a.had[1] == 50);

        click(page.findViewById(R.id.tvChangePayType));
        Settle.all();
        assertEquals(1, xu.DefaultPay);
        assertEquals("当前支付账户：企业账户", text(page, R.id.tvCurrentPayType));

        click(page.findViewById(R.id.tv_relieve));
        sure();
        Settle.all();
        assertEquals("您的解除关联申请已发出！", toast());
        EnterpriseState.Request q = ent().requests.get(ent().requests.size() - 1);
        // Asking to leave sends a RequestType 2 request to the admin, the same type the admin
        // accepts in k9.
        assertTrue(q.from == xu && q.to == e.admin && q.RequestType == 2);
    }

    // ---- rules and error paths ----

    @Test
    public void accountKindsOpenDifferentEnterpriseScreens() {
        Enterprise e = company("类型科技");
        // Each account kind opens a different screen from the same My-tab row. enterpriseRow fails
        // if the started screen is not the expected class.
        enterpriseRow(e.admin, CompanyPermissionManagerActivity.class);
        enterpriseRow(sub(e, "子账号甲"), NewPersonEnterproseInfoActivity.class);
        enterpriseRow(person("个人乙"), PersonEnterpriseRequestActivity.class);
    }

    @Test
    public void noSeatLeftStopsAddingAndAccepting() throws Exception {
        Enterprise e = company("满员科技");
        sub(e, "满员一");
        Store.User late = person("晚到");
        // The join request is sent while one seat is still free, so it is pending when 满员二 takes
        // the last of the company's 2 seats.
        http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/1", late, "");
        sub(e, "满员二");
        SubAccountListActivity list = subList(e);
        click(list.findViewById(R.id.btn_sub_account_add));
        Settle.all();
        assertEquals("子账号数量已达上限，请先购买子账号数量", toast());
        // With no seat left, adding is stopped by a toast before any screen starts.
        assertNull(nextName());
        // The admin is already signed in, so the dashboard is rebuilt directly instead of through
        // the My tab.
        click(dashboardNow(e).findViewById(R.id.rl_company_permission_connection));
        RelateApplicationActivity apps = next(RelateApplicationActivity.class);
        settleLayout();
        tapIn(row(apps.findViewById(R.id.rv_relate_application), "晚到"), R.id.btn_relate_application_yes);
        Settle.all();
        assertEquals("子账号数量已达上限，请先购买子账号数量", toast());
        // Accepting the pending join is refused with the same toast, and 晚到 stays personal.
        assertEquals(0, late.AccountType);
    }

    @Test
    public void aGrantOverTheEnterpriseBalanceIsRefused() {
        Enterprise e = company("余额科技");
        // The enterprise holds 100 beans. Granting 150 is refused; granting exactly 100 is
        // allowed.
        e.wallet.bean = 100;
        Store.User s = sub(e, "超额");
        QuotaVestActivity vest = Robolectric.buildActivity(QuotaVestActivity.class,
                new Intent().putExtra("subUserId", s.UserId)).setup().get();
        signInAs(e.admin);
        Settle.all();
        type(vest, R.id.etForBean, "150");
        click(vest.findViewById(R.id.btn_quota_vest_monthly));
        Settle.all();
        assertEquals("企业估豆余额不足，无法授予该额度", toast());
        assertEquals(0, ent().grantsOf(s)[1].quantity);
        type(vest, R.id.etForBean, "100");
        click(vest.findViewById(R.id.btn_quota_vest_monthly));
        Settle.all();
        // A grant equal to the whole balance succeeds, so the limit is "not more than the
        // balance".
        assertEquals(100, ent().grantsOf(s)[1].quantity);
    }

    @Test
    public void realNameIsNeededToRegisterOrJoin() throws Exception {
        Enterprise e = company("实名科技");
        Store.User anon = person("未实名");
        // IsRealName 0 marks the user as not verified by real name.
        anon.IsRealName = 0;
        enterpriseRow(anon, PersonEnterpriseRequestActivity.class);
        SearchCompanyActivity search = Robolectric.buildActivity(SearchCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchCompanyActivity.class).putExtra("flag", false)).setup().get();
        type(search, R.id.et_earch_company_name, "实名科技");
        Settle.all();
        settleLayout();
        tapIn(row(search.findViewById(R.id.rv_search_company_list), "实名科技"), R.id.btn_search_company_relation);
        // On the client, the relation button shows a two-button dialog instead of sending.
        // Confirming leads to the real-name certification screen.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_msg)).getText().toString()
                .startsWith("您需要进行实名认证后才可关联企业账号"));
        sure();
        assertTrue(nextName().endsWith("RealNameTelCertifyActivity"));
        // The backend also refuses both registering and joining for this user, so calls that skip
        // the app's dialog are stopped too.
        assertTrue(http("POST", "/api/v1/User/RegisterEnterprise", anon, "{\"EnterpriseName\":\"偷跑公司\",\"Address\":\"深圳\"}").contains("请先进行实名认证"));
        assertTrue(http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/1", anon, "").contains("请先进行实名认证"));
        assertEquals(0, anon.AccountType);
        assertNull(ent().enterpriseOf(anon));
    }

    @Test
    public void aRequestAlreadyHandledCannotBeHandledAgain() throws Exception {
        Enterprise e = company("重复科技");
        Store.User twice = person("两次");
        http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/1", twice, "");
        // A second join request while the first is still pending is answered with the "please
        // wait" message, not stored as another request.
        assertTrue(http("POST", "/api/v1/User/RequestSubEnterprise/" + e.admin.UserId + "/1", twice, "").contains("请耐心等待"));
        click(dashboard(e).findViewById(R.id.rl_company_permission_connection));
        RelateApplicationActivity apps = next(RelateApplicationActivity.class);
        settleLayout();
        EnterpriseState.Request q = ent().requests.get(ent().requests.size() - 1);
        // Handled meanwhile on the admin's other device.
        http("POST", "/api/v1/User/HandleRequest", e.admin, "{\"ID\":\"" + q.ID + "\",\"RequestType\":1,\"RequestState\":3}");
        tapIn(row(apps.findViewById(R.id.rv_relate_application), "两次"), R.id.btn_relate_application_yes);
        Settle.all();
        // Handling the stale row is refused with "already handled". The user stays personal and
        // the request keeps state 3.
        assertEquals("该申请已处理", toast());
        assertEquals(0, twice.AccountType);
        assertEquals(3, q.State);
    }

    @Test
    public void aNewSearchAfterLoadingMoreStartsAtTheFirstPage() {
        // Eleven matching companies give the search a further page to load, and one company does
        // not match "戊评估".
        for (int i = 1; i <= 11; i++) company("戊评估" + i + "号");
        company("己咨询公司");
        enterpriseRow(person("韩七"), PersonEnterpriseRequestActivity.class);
        SearchCompanyActivity search = Robolectric.buildActivity(SearchCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchCompanyActivity.class).putExtra("flag", false)).setup().get();
        type(search, R.id.et_earch_company_name, "戊评估");
        Settle.all();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) search.findViewById(R.id.srl_search_company)).autoLoadMore();
        Settle.all();
        type(search, R.id.et_earch_company_name, "己咨询");
        Settle.all();
        settleLayout();
        String shown = visibleText(search.findViewById(R.id.rv_search_company_list));
        // The new query's results replace the list, with no "戊评估" rows left from the loaded pages.
        assertTrue(shown.contains("己咨询公司") && !shown.contains("戊评估"));
    }

    @Test
    public void aPayTypeSwitchTheServerRefusesLeavesThePayTypeAsItWas() throws Exception {
        Enterprise e = company("退出科技");
        Store.User ma = sub(e, "马五");
        NewPersonEnterproseInfoActivity page = enterpriseRow(ma, NewPersonEnterproseInfoActivity.class);
        click(page.findViewById(R.id.tv_relieve));
        sure();
        Settle.all();
        EnterpriseState.Request q = ent().requests.get(ent().requests.size() - 1);
        // The admin lets the sub-account go meanwhile, on his own device.
        http("POST", "/api/v1/User/HandleRequest", e.admin, "{\"ID\":\"" + q.ID + "\",\"RequestType\":2,\"RequestState\":2}");
        click(page.findViewById(R.id.tvChangePayType));
        Settle.all();
        // The user is personal again, so the server refuses the switch. The page, the user record
        // and the saved user info all keep the personal account.
        assertEquals("个人账号只能使用个人账户支付", toast());
        assertEquals("当前支付账户：个人账户", text(page, R.id.tvCurrentPayType));
        assertEquals(0, ma.DefaultPay);
        assertFalse(sp("userInfo").contains("\"DefaultPay\":1"));
    }

    @Test
    public void enterpriseListsOpenWithNoStoredUserInfo() {
        // The admin is signed in, but each list screen is built directly rather than through
        // MainActivity. Each one is checked to open without finishing at once.
        signInAs(company("空白科技").admin);
        for (Class<? extends Activity> screen : new Class[]{SubAccountListActivity.class, PersonEnterpriseRequestActivity.class,
                RelateApplicationActivity.class}) {
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
            Settle.all();
        }
    }

    // ---- helpers ----

    /** An enterprise whose two sub-accounts spent 估豆 on three orders. */
    static Enterprise spendingCompany(String name) {
        Enterprise e = company(name);
        e.wallet.bean = 1000;
        Store.User qian = sub(e, "钱一");
        Store.User li = sub(e, "李二");
        ent().spend(qian, 7, 1, 30, "A1", "阳光花园1栋101");
        ent().spend(qian, 9, 1, 100, "A2", "阳光花园1栋101");
        ent().spend(li, 7, 1, 20, "A3", "海景苑2栋202");
        return e;
    }

    /**
     * Sends a grant application as the given sub-account, with the bean, auto and labor amounts in
     * the JSON body. Any checked exception is rethrown as an AssertionError, so tests without a
     * throws clause can call it.
     */
    static void apply(Store.User sub, int beans, int auto, int labor) {
        try {
            http("POST", "/api/v1/GrantQuantity/CreateGrantApply", sub,
                    "{\"GrantBean\":" + beans + ",\"GrantQuery\":" + auto + ",\"GrantLabor\":" + labor + "}");
        } catch (Exception x) {
            throw new AssertionError(x);
        }
    }

    /** Signs the user in, opens the app on the My tab, taps 企业权限 and opens the screen it starts. */
    static <T extends Activity> T enterpriseRow(Store.User u, Class<T> expected) {
        // The user must be signed in before MainActivity is built. Each click that starts work is
        // followed by Settle.all() so the next step sees its result.
        signInAs(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        click(main.findViewById(R.id.rb_main_my));
        Settle.all();
        click(main.findViewById(R.id.rl_frag_main_my_sub_account));
        return next(expected);
    }

    /**
     * Goes through the full My-tab route each time, signing the admin in again.
     */
    static CompanyPermissionManagerActivity dashboard(Enterprise e) {
        return enterpriseRow(e.admin, CompanyPermissionManagerActivity.class);
    }

    /** The dashboard again, for the admin already signed in. */
    static CompanyPermissionManagerActivity dashboardNow(Enterprise e) {
        CompanyPermissionManagerActivity home = Robolectric.buildActivity(CompanyPermissionManagerActivity.class).setup().get();
        Settle.all();
        return home;
    }

    /**
     * Opens the sub-account list from a fresh dashboard. It also lays the list out, so rows can be
     * found by text at once.
     */
    static SubAccountListActivity subList(Enterprise e) {
        click(dashboard(e).findViewById(R.id.rl_company_permission_list));
        SubAccountListActivity list = next(SubAccountListActivity.class);
        settleLayout();
        return list;
    }

    /** A JPush notification with the given AppSkip, tapped. */
    static void push(int appSkip) {
        // Builds the intent JPush sends when a notification is tapped. The extra is JSON carrying
        // the AppSkip and an empty OrderId. It is handed straight to the app's receiver.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"AppSkip\":" + appSkip + ",\"OrderId\":\"\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
    }

    static EnterpriseState.Notice lastNotice(Store.User u) {
        // Scans every notice and keeps the last one for the user, so the newest wins. Returns null
        // if the user has none.
        EnterpriseState.Notice last = null;
        for (EnterpriseState.Notice n : ent().notices) {
            if (n.UserId.equals(u.UserId)) last = n;
        }
        return last;
    }

    static void waitForToast(String expected) {
        // Runs the main looper in 50 ms steps, at most 100 times (5 seconds of looper time), until
        // the expected toast appears. The assert then fails with both texts if it never did.
        for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The list row (a direct child of the list) that shows the text. */
    static View row(View list, String text) {
        // Finds a view showing the text, then climbs its parents until it reaches the direct child
        // of the list, which is the whole row. Fails with the text in the message if no view shows
        // it.
        View found = find(list, text);
        assertNotNull("no row shows " + text, found);
        while (found.getParent() != list) found = (View) found.getParent();
        return found;
    }

    static void tapIn(View row, int id) {
        click(row.findViewById(id));
    }

    /**
     * Used by the address pickers: returns the first non-empty text of the first child of the
     * first RecyclerView in the window.
     */
    static String firstRowText(Activity activity) {
        View list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        View first = ((ViewGroup) list).getChildAt(0);
        return firstText(first);
    }

    /**
     * Depth-first search that returns the first RecyclerView met, or null when the tree has none.
     */
    private static View findList(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView with non-empty text. Empty TextViews are skipped,
     * so a blank label before the row's text is passed over.
     */
    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String visibleText(View view) {
        // Hidden views and everything under them add nothing, so text in gone or invisible parts
        // never counts. Each TextView's text is followed by a newline, in child order.
        if (!view.isShown()) return "";
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(visibleText(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A call to the backend as the given user (null: no sign-in), with a JSON body or none. */
    static String http(String method, String path, Store.User as, String json) throws Exception {
        // The user is sent as a bearer token issued by the store, and null sends no token. The
        // first four characters of the raw response are dropped, so callers compare only what
        // follows them.
        return request(method, path, as == null ? null : "bearer " + store.issueToken(as), json).substring(4);
    }
}
