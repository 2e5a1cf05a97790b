/*
 * Robolectric tests that start single activities directly from an Intent carrying the extras each
 * one reads, then check the text and visibility of their views, drive typing and clicks, and
 * confirm the effect in the in-memory enterprise and wallet state or through direct HTTP calls.
 * Each test builds its fixtures first (an enterprise, a sub-account or a person), signs a user in,
 * and sometimes stores the user as JSON under "userInfo" in SPUtil before opening the screen,
 * because the screen reads these as it is created. The open helper builds and sets up the activity
 * and runs Settle.all, so assertions see the screen after that work. The http helper calls the
 * backend as a given user without going through any screen, and the later tests use it to check
 * the server-side rules the screens depend on.
 */
package com.rallevel.pettybourgeois.unreached;

import static com.rallevel.pettybourgeois.Enterprises.company;
import static com.rallevel.pettybourgeois.Enterprises.ent;
import static com.rallevel.pettybourgeois.Enterprises.person;
import static com.rallevel.pettybourgeois.Enterprises.signInAs;
import static com.rallevel.pettybourgeois.Enterprises.sub;
import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.sure;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.my.MyInfoActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.MycomBoActivity;
import com.rallevel.pettybourgeois.activity.my.account.BusinessLicenseActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateSpecBillActivity;
import com.rallevel.pettybourgeois.activity.my.company.*;
import com.rallevel.pettybourgeois.activity.my.pay.WXFriendActivity;
import com.rallevel.pettybourgeois.activity.other.CitySelectActivity;
import com.rallevel.pettybourgeois.activity.other.ImageActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.ScreeningBuyActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.EnterpriseState;
import backend.EnterpriseState.Enterprise;
import backend.EnterpriseState.GrantApply;
import backend.EnterpriseState.PackageApply;
import backend.Store;
import backend.WalletState;

/** Screens no path from the launcher reaches (part A), each started by Android with the extras its code reads. */
public class UnreachedScreensATest extends AppTest {
    /**
     * Opens the screen as the enterprise admin, then checks the data it loads by calling the same
     * endpoint directly, since the screen's fields are not asserted here.
     */
    @Test
    public void businessLicenseLoadsTheEnterprisesCorporateInformation() throws Exception {
        Enterprise e = company("执照科技");
        signInAs(e.admin);
        BusinessLicenseActivity screen = open(BusinessLicenseActivity.class, new Intent());
        assertFalse(screen.isFinishing());
        JsonObject info = http("GET", "/api/Account/GetCorporateInformationModel/", e.admin, null);
        assertEquals("执照科技", info.getAsJsonObject("Data").get("EnterpriseName").getAsString());
        assertEquals(e.Address, info.getAsJsonObject("Data").get("Address").getAsString());
    }

    @Test
    public void personEnterpriseInfoShowsTheEnterpriseOpensTheApplicationAndAsksToLeave() {
        Enterprise e = company("权限科技");
        Store.User sub = sub(e, "孙一");
        // The sub-account gets a grant of 120 with 20 used, so the screen is expected to show the
        // remaining 120 - 20 = 100, formatted as "100.00".
        ent().grantsOf(sub)[1].quantity = 120;
        ent().grantsOf(sub)[1].used = 20;
        signInAs(sub);
        Activity screen = open(PersonEnterpriseInfoActivity.class, new Intent().putExtra("isJush", true));
        assertEquals("权限科技", text(screen, R.id.tv_person_company));
        assertEquals("权限科技管理员", text(screen, R.id.tv_person_name));
        assertEquals(e.admin.Phone, text(screen, R.id.tv_person_tel));
        assertEquals("100.00", text(screen, R.id.tv_person_quota));
        String day = LocalDate.now().toString();
        // The expected validity period runs from today to one month later, so this assertion
        // follows the clock instead of a fixed value.
        assertEquals("有效期：" + day + "-" + LocalDate.now().plusMonths(1), text(screen, R.id.tv_person_date));

        // The apply button must start the quota application screen, with the admin as the receiver
        // and the sub-account as the applicant, carried in the extras that screen reads.
        click(screen.findViewById(R.id.btn_person_apply));
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuotaApplicationSubActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(e.admin.UserId, apply.getStringExtra("receiveUserID"));
        assertEquals(sub.UserId, apply.getStringExtra("mUserId"));

        // Leaving needs a confirmation; the request is then taken as the newest entry in the
        // enterprise requests, and it must have RequestType 2 and be addressed to the admin.
        click(screen.findViewById(R.id.btn_person_derelate));
        sure();
        Settle.all();
        assertEquals("您的解除关联申请已发出！", toast());
        EnterpriseState.Request leave = ent().requests.get(ent().requests.size() - 1);
        assertEquals(2, leave.RequestType);
        assertEquals(e.admin, leave.to);
    }

    @Test
    public void quotaApplicationSubShowsTheBalanceAndFilesAnApplication() {
        Enterprise e = company("额度科技");
        Store.User sub = sub(e, "周二");
        ent().grantsOf(sub)[1].quantity = 30;
        signInAs(sub);
        Activity screen = open(QuotaApplicationSubActivity.class, new Intent().putExtra("quota", "30.00")
                .putExtra("receiveUserID", e.admin.UserId).putExtra("mUserId", sub.UserId));
        assertEquals("30.00", text(screen, R.id.tv_sub_quota_apply_balance));
        // The monthly apply button is expected to stay disabled until an amount has been typed.
        assertFalse(screen.findViewById(R.id.btn_sub_quota_apply_monthly).isEnabled());
        type(screen, R.id.et_sub_quota_apply_num, "50");
        click(screen.findViewById(R.id.btn_sub_quota_apply_monthly));
        sure();
        Settle.all();
        assertTrue(screen.isFinishing());
        // The stored application records the 50 typed in as wanted and the grant quantity of 30 as
        // had, both at index 1.
        GrantApply a = lastGrantApply(sub);
        assertEquals(50, a.wanted[1]);
        assertEquals(30, a.had[1]);
        assertEquals(e, a.enterprise);
    }

    @Test
    public void subCompanyBeanShowsItsExtrasAndFilesAnApplication() throws Exception {
        Enterprise e = company("估豆科技");
        Store.User sub = sub(e, "吴三");
        signInAs(sub);
        // The screen reads the signed-in user from the "userInfo" preference, so the sub-account
        // is written there as JSON before opening.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", new Gson().toJson(sub));
        Activity screen = open(SubCompanyBeanActivity.class, new Intent().putExtra("start_date", "2025-06-01T00:00:00")
                .putExtra("end_date", "2025-06-30T00:00:00").putExtra("totle_bean", 200.0).putExtra("used_bean", 50.0)
                .putExtra("avaliable_bean", 150.0).putExtra("companyId", e.admin.UserId));
        // The bean counts come straight from the double extras, so they appear in Java's default
        // double format, such as "200.0".
        assertEquals("200.0", text(screen, R.id.tv_bean_totle_num));
        assertEquals("50.0", text(screen, R.id.tv_act_my_wallet_bean_used));
        assertEquals("150.0", text(screen, R.id.tv_company_bean_can_use));
        assertTrue(shows(screen.getWindow().getDecorView(), "可用估豆"));
        // Only the date part of each timestamp extra is shown, joined by "--".
        assertEquals("有效期：2025-06-01--2025-06-30", text(screen, R.id.tv_bean_date));
        type(screen, R.id.et_sub_quota_apply_num, "40");
        click(screen.findViewById(R.id.btn_sub_quota_apply_updata));
        sure();
        Settle.all();
        assertEquals("申请成功", toast());
        // A successful application clears the amount field, and the newest application for this
        // sub-account holds the typed 40.
        assertEquals("", text(screen, R.id.et_sub_quota_apply_num));
        assertEquals(40, lastGrantApply(sub).wanted[1]);
    }

    /**
     * With no start or end extras the screen must still show the available beans and keep the date
     * prefix, whatever follows it.
     */
    @Test
    public void subCompanyBeanWithoutDatesStillShowsItsBeans() {
        Enterprise e = company("无期科技");
        Store.User sub = sub(e, "冯五");
        signInAs(sub);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", new Gson().toJson(sub));
        Activity screen = open(SubCompanyBeanActivity.class, new Intent().putExtra("totle_bean", 80.0).putExtra("used_bean", 0.0)
                .putExtra("avaliable_bean", 80.0).putExtra("companyId", e.admin.UserId));
        assertEquals("80.0", text(screen, R.id.tv_company_bean_can_use));
        assertTrue(text(screen, R.id.tv_bean_date).startsWith("有效期："));
    }

    @Test
    public void companyTimesShowsTheEnterprisesPackageCountsLeft() {
        Enterprise e = company("套餐科技");
        e.PackageCount = 10;
        e.PackageGiven = 3;
        signInAs(e.admin);
        // The "--" extra is not what gets shown: 10 packages minus 3 given leaves "7", so the
        // count comes from the enterprise state, not from the intent.
        Activity screen = open(CompanyTimesActivity.class, new Intent().putExtra("timeNum", "--"));
        assertEquals("企业套餐", text(screen, R.id.tv_title));
        assertEquals("7", text(screen, R.id.tv_times_num));
        assertTrue(shows(screen.getWindow().getDecorView(), "剩余次数"));
        // Without a show-time extra the date line is hidden but still takes its space, so
        // INVISIBLE is expected rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_times_date).getVisibility());
    }

    @Test
    public void subTimesShowsThePackageCountsAndAppliesForMore() {
        Enterprise e = company("次数科技");
        e.PackageCount = 10;
        Store.User sub = sub(e, "郑四");
        // The enterprise holds 10 packages and has given 4, all of them to this sub-account, so
        // the screen should show 10 - 4 = 6 left for the enterprise, 4 available to the
        // sub-account, and 0 used.
        ent().packages.put(sub, 4);
        e.PackageGiven = 4;
        signInAs(sub);
        Activity screen = open(SubTimesActivity.class, new Intent().putExtra("companyId", e.Id).putExtra("isshowTime", true));
        assertEquals("6", text(screen, R.id.tv_bean_totle_num));
        assertEquals("4", text(screen, R.id.tv_company_bean_can_use));
        assertEquals("0", text(screen, R.id.tv_act_my_wallet_bean_used));
        assertTrue(shows(screen.getWindow().getDecorView(), "套餐剩余次数"));
        type(screen, R.id.et_sub_quota_apply_num, "3");
        click(screen.findViewById(R.id.btn_sub_quota_apply_updata));
        sure();
        Settle.all();
        assertEquals("申请成功", toast());
        // The newest package application must name this sub-account with the typed count of 3, and
        // a notice with the package-application title must be posted at the same time.
        PackageApply a = ent().packageApplies.get(ent().packageApplies.size() - 1);
        assertEquals(sub, a.sub);
        assertEquals(3, a.number);
        assertEquals("套餐次数申请", ent().notices.get(ent().notices.size() - 1).Title);
    }

    @Test
    public void subFreeTimeApplicationShowsItsPage() {
        Activity screen = open(SubFreeTimeApplicationActivity.class, new Intent());
        assertTrue(shows(screen.getWindow().getDecorView(), "免费次数申请"));
    }

    @Test
    public void createSpecBillSavesASpecialInvoiceTitle() {
        Store.User u = person("开票人");
        signInAs(u);
        Activity screen = open(CreateSpecBillActivity.class, new Intent());
        int[] fields = {R.id.et_act_create_spec_bill_company_name, R.id.et_act_create_spec_bill_taxpayer_num,
                R.id.et_act_create_spec_bill_company_address, R.id.et_act_create_spec_bill_company_phone,
                R.id.et_act_create_spec_bill_bank_name, R.id.et_act_create_spec_bill_bank_num};
        String[] values = {"示例贸易有限公司", "91440300MA5F000000", "深圳市南山区科技园1号", "0755-12345678", "示例银行深圳分行", "6222000011112222"};
        // The save button is checked before each field is typed, so it must stay disabled with
        // zero to five of the six fields filled; the click after the loop then covers the case
        // where all six are filled.
        for (int i = 0; i < fields.length; i++) {
            assertFalse(screen.findViewById(R.id.btn_act_create_spec_bill_save).isEnabled());
            type(screen, fields[i], values[i]);
        }
        click(screen.findViewById(R.id.btn_act_create_spec_bill_save));
        Settle.all();
        assertEquals(CreateSpecBillActivity.SPEC_RESULT_CODE, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // Takes the first stored title, which relies on this test creating exactly one; type 2 is
        // the special-invoice type whose full details the later rule test requires.
        WalletState.Title t = store.state(WalletState.class).titles.values().iterator().next();
        assertEquals(2, t.InvoiceType);
        assertEquals("示例贸易有限公司", t.InvoiceTitle);
        assertEquals("6222000011112222", t.Accounts);
        assertEquals("示例银行深圳分行", t.BankName);
    }

    @Test
    public void myInfoShowsItsTitle() {
        Activity screen = open(MyInfoActivity.class, new Intent());
        assertTrue(shows(screen.getWindow().getDecorView(), "我的资讯"));
    }

    @Test
    public void mycomBoShowsThePackageItWasGivenAndGoesBack() {
        // The validity text joins the start and end extras with " - " after a label, and only
        // because is_show_time is true.
        Activity screen = open(MycomBoActivity.class, new Intent().putExtra("start_date", "2025.01.01")
                .putExtra("end_date", "2025.12.31").putExtra("time_num", "12").putExtra("is_show_time", true));
        assertEquals("12", text(screen, R.id.tv_times_num));
        assertTrue(shows(screen.getWindow().getDecorView(), "剩余次数"));
        assertEquals("有效期限:2025.01.01 - 2025.12.31", text(screen, R.id.tv_times_date));
        click(screen.findViewById(R.id.iv_company_wallet_back));
        assertTrue(screen.isFinishing());
        // A second instance opened without is_show_time must hide the date line.
        Activity hidden = open(MycomBoActivity.class, new Intent().putExtra("time_num", "3"));
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.tv_times_date).getVisibility());
    }

    @Test
    public void imagePagesThroughTheImagesAndClosesOnATap() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://127.0.0.1:30006/a.png", "http://127.0.0.1:30006/b.png",
                "http://127.0.0.1:30006/c.png"));
        // A position extra of 1 selects the second of three images, and the counter is 1-based, so
        // "2/3" is expected.
        Activity screen = open(ImageActivity.class, new Intent().putStringArrayListExtra("img", images).putExtra("position", 1));
        ViewPager pager = screen.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(screen, R.id.tv_num_coupon));
        assertTrue(shows(screen.getWindow().getDecorView(), "图片"));
        // Moving the pager to index 2 must update the counter to "3/3" without any other action.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.tv_num_coupon));
        // Lets queued main-thread work run, so the pager's page views exist before the last child
        // is clicked.
        ShadowLooper.idleMainLooper();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void citySelectShowsItsCityList() {
        Activity screen = open(CitySelectActivity.class, new Intent());
        assertTrue(shows(screen.getWindow().getDecorView(), "选择城市"));
        // The city list is filled through queued main-thread work, so the looper is idled before
        // the list is searched.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(screen.findViewById(R.id.rv_city), "城市"));
    }

    @Test
    public void screeningBuyResetsAndReturnsTheFilter() {
        Activity screen = open(ScreeningBuyActivity.class, new Intent());
        click(screen.findViewById(R.id.tvReset));
        assertFalse(screen.isFinishing());
        click(screen.findViewById(R.id.tvSure));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Confirming returns RESULT_OK with a fixed string in the "shaixuan" extra, whatever the
        // reset did before.
        assertEquals("这是我选择的东西", shadowOf(screen).getResultIntent().getStringExtra("shaixuan"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wxFriendSharesThePaymentLinkAndThenGoesToTheOrders() {
        Store.User u = person("代付人");
        signInAs(u);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", new Gson().toJson(u));
        String link = "http://www.app.example:30006/pay/friend/OD0001";
        Activity screen = open(WXFriendActivity.class, new Intent().putExtra("address", "阳光花园1栋101")
                .putExtra("money_num", "¥300.00").putExtra("share_url", link).putExtra("comefrom", WXFriendActivity.COMEFROM_ORDER));
        assertEquals("阳光花园1栋101", text(screen, R.id.tv_wx_pay_address));
        assertEquals("¥300.00", text(screen, R.id.wx_pay_num));
        click(screen.findViewById(R.id.wx_pay_bt1));
        // Sharing goes through a system chooser, so the wrapped send intent is read from
        // EXTRA_INTENT, and its text must end with the share URL.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // Because comefrom is the order constant, back must go to the order list instead of simply
        // closing the screen.
        click(screen.findViewById(R.id.iv_title_back));
        assertEquals(MyOrderActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    // ---- the rules these screens rest on ----

    @Test
    public void quotaApplicationsAreThreeAMonthFromASubAccountToItsOwnEnterprise() throws Exception {
        Enterprise e = company("规则科技");
        Enterprise other = company("别家科技");
        Store.User sub = sub(e, "王五");
        // The quota is sent in the query string, and the receiver ID varies per call, so each rule
        // below can be hit separately.
        String path = "/api/v1/User/QuotasApply/" + sub.UserId + "/3?ReceiveUserID=";
        assertEquals("您未关联该企业", http("POST", path + other.admin.UserId + "&Quota=5", sub, null).get("Msg").getAsString());
        assertEquals("申请额度不可为0", http("POST", path + e.Id + "&Quota=0", sub, null).get("Msg").getAsString());
        // The two rejected calls above come before these three and all three still succeed, so
        // rejected calls do not use up the monthly limit of three; the fourth call is refused.
        for (int i = 0; i < 3; i++) {
            assertTrue(http("POST", path + e.Id + "&Quota=5", sub, null).get("Success").getAsBoolean());
        }
        assertEquals("本月的申请机会已用完", http("POST", path + e.Id + "&Quota=5", sub, null).get("Msg").getAsString());
        // A person with no enterprise gets a different refusal from a sub-account naming the wrong
        // enterprise, and the corporate-information endpoint refuses them as well.
        Store.User loner = person("个人");
        assertEquals("您还没有关联企业账号", http("POST", "/api/v1/User/QuotasApply/" + loner.UserId + "/3?ReceiveUserID="
                + e.Id + "&Quota=5", loner, null).get("Msg").getAsString());
        assertEquals("您还不是企业账号", http("GET", "/api/Account/GetCorporateInformationModel/", loner, null).get("Msg").getAsString());

        signInAs(sub);
        // Without a quota extra the balance falls back to "0.00".
        Activity screen = open(QuotaApplicationSubActivity.class, new Intent().putExtra("receiveUserID", e.Id).putExtra("mUserId", sub.UserId));
        assertEquals("0.00", text(screen, R.id.tv_sub_quota_apply_balance));
        // A zero amount is refused on the device with a toast and no confirmation dialog, so the
        // server is never called.
        type(screen, R.id.et_sub_quota_apply_num, "0");
        click(screen.findViewById(R.id.btn_sub_quota_apply_monthly));
        assertEquals("额度不可为0", toast());
        type(screen, R.id.et_sub_quota_apply_num, "8");
        click(screen.findViewById(R.id.btn_sub_quota_apply_monthly));
        sure();
        Settle.all();
        // The server's monthly-limit refusal reaches the user as a toast, and the screen stays
        // open instead of finishing as it does on success.
        assertEquals("本月的申请机会已用完", toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void packagesNeedAPackageAndApplicationsAreThreeAMonth() throws Exception {
        Enterprise e = company("无套餐科技");
        signInAs(e.admin);
        // An enterprise whose package count was never set makes the screen show a toast and a
        // single dash instead of a number.
        Activity times = open(CompanyTimesActivity.class, new Intent());
        assertEquals("您的企业还没有套餐", toast());
        assertEquals("-", text(times, R.id.tv_times_num));

        Store.User sub = sub(e, "赵六");
        signInAs(sub);
        Activity screen = open(SubTimesActivity.class, new Intent().putExtra("companyId", e.Id));
        // Clicking with an empty field and with a zero count gives two different toasts, both
        // before any confirmation.
        click(screen.findViewById(R.id.btn_sub_quota_apply_updata));
        assertEquals("请输入申请次数", toast());
        type(screen, R.id.et_sub_quota_apply_num, "0");
        // Lets queued main-thread work run after typing, before the click reads the field.
        ShadowLooper.idleMainLooper();
        click(screen.findViewById(R.id.btn_sub_quota_apply_updata));
        assertEquals("申请次数不可为0", toast());
        String body = "{\"EnterpriseUserId\":\"" + e.Id + "\",\"ApplyCount\":2}";
        for (int i = 0; i < 3; i++) {
            assertTrue(http("POST", "/api/v1/Package/ApplyPackage", sub, body).get("Success").getAsBoolean());
        }
        assertEquals("本月的申请机会已用完", http("POST", "/api/v1/Package/ApplyPackage", sub, body).get("Msg").getAsString());
        // Three accepted applications of 2 each give an applied total of 3 × 2 = 6; the refused
        // fourth call adds nothing.
        assertEquals(6, http("GET", "/api/v1/Package/GetPackageApplyInfo", sub, null).getAsJsonObject("Data").get("ApplyCount").getAsInt());
        assertEquals("您未关联该企业", http("POST", "/api/v1/Package/ApplyPackage", sub,
                "{\"EnterpriseUserId\":\"E99999\",\"ApplyCount\":2}").get("Msg").getAsString());
    }

    @Test
    public void aSpecialInvoiceTitleNeedsTheCompanysFullDetails() throws Exception {
        Store.User u = person("缺项");
        // Every detail is present except an empty Address, which is enough for a type-2 title to
        // be refused.
        JsonObject r = http("POST", "/api/v1/Billing/AddInvoiceTitle", u,
                "{\"InvoiceType\":2,\"InvoiceTitle\":\"缺项公司\",\"TaxpayerNo\":\"9144\",\"Address\":\"\",\"Phone\":\"1\",\"BankName\":\"b\",\"Accounts\":\"1\"}");
        assertEquals("请填写完整的专票信息", r.get("Msg").getAsString());
        // Checks that the refused title was not stored under any key.
        for (WalletState.Title t : store.state(WalletState.class).titles.values()) {
            assertFalse("缺项公司".equals(t.InvoiceTitle));
        }
    }

    @Test
    public void anExpiredSessionSendsTheQuotaApplicationToTheLogin() {
        Enterprise e = company("过期科技");
        Store.User sub = sub(e, "钱七");
        // Puts a token in preferences without signing in through the helpers, so the server is
        // expected to reject it and the screen must send the user to the login screen with a
        // toast.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", "expired");
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
        Activity screen = open(QuotaApplicationSubActivity.class, new Intent().putExtra("receiveUserID", e.Id).putExtra("mUserId", sub.UserId));
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertTrue(toast().startsWith("账号登陆信息已过期"));
    }

    // ---- helpers ----

    static GrantApply lastGrantApply(Store.User sub) {
        // Scans every grant application and keeps the last one whose applicant is this exact user
        // object, matched by reference; the result is null if there is none, and callers that read
        // its arrays then fail with a NullPointerException.
        GrantApply last = null;
        for (GrantApply a : ent().grantApplies) {
            if (a.sub == sub) last = a;
        }
        return last;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass makes the intent target the requested activity even when a test passes a bare
        // Intent, and setup() takes the activity through creation until it is visible.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        Settle.all();
        return activity;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string. A match counts
     * only if the view and all its ancestors are visible; a hidden match returns false for that
     * branch, and the search moves on to the next sibling.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A call to the backend stand-in as the given user, outside the app. */
    static JsonObject http(String method, String path, Store.User u, String json) throws Exception {
        // Issues a token for the user, sends it as a "bearer" authorization, drops the first four
        // characters of the response text, and parses the rest as a JSON object; json may be null
        // for calls without a body.
        return new JsonParser().parse(request(method, path, "bearer " + store.issueToken(u), json).substring(4)).getAsJsonObject();
    }
}
