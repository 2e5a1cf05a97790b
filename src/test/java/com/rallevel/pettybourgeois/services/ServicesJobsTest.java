/*
 * Robolectric tests drive the app's screens through update checks, helpdesk chat, tapped push
 * notifications, session expiry, WeChat pay callbacks, settings, help and invitations. Each test
 * checks what a screen shows, which activity it starts, and what reaches shared preferences or the
 * backend's recorded state. Release data is posted to the local backend before a screen starts,
 * and the update tests then act as the device: they grant permissions, set package signatures and
 * complete the download the app queued. Notifications and pay results are injected as broadcasts
 * or direct callbacks, and tests call Settle.all or idle the main looper before asserting. Shared
 * helpers find dialogs by title, collect or click views by their text, and build the activity that
 * a tap started.
 */
package com.rallevel.pettybourgeois.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.SettingActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.setting.AboutActivity;
import com.rallevel.pettybourgeois.activity.my.setting.FeedBackActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import backend.ServicesState;
import backend.Store;

/** Jobs A5-A9 and N1-N3: update, helpdesk chat, push taps, the session guard, WeChat callbacks, settings, help, invitation. */
public class ServicesJobsTest extends AppTest {
    /**
     * Used for permission grants, preferences, broadcasts and the package manager shadow;
     * activities started from a broadcast receiver are read from this application's shadow, not
     * from an activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posting an empty object resets the backend release to the seed before every test, so a
     * release offered by an earlier test does not carry over into this one.
     */
    @Before
    public void seedVersion() throws Exception {
        offer("{}");
    }

    @Test
    public void a5_aNewerVersionAtStartIsDownloadedCheckedAndInstalled() throws Exception {
        // 1.9.0 is above the installed 1.8.5 that the settings test reads back, so the update
        // dialog must appear, and as a non-forced release it keeps its cancel button visible.
        offer("{\"Version\":\"1.9.0\"}");
        MainActivity main = startWithInstallRights();
        Dialog update = updateDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_double_button_dialog_cancel).getVisibility());
        update.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        // Idling the main looper lets the work posted by the click run before the toast and the
        // queued download are read.
        ShadowLooper.idleMainLooper();
        assertEquals("开始下载更新软件,您可在手机状态栏查看下载进度", toast());

        // With the seed's package and signer unchanged, the downloaded file is expected to pass,
        // so an install view intent starts whose URI uses the app's own FileProvider authority.
        File apk = deliverDownload();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue(apk.exists());
        // The default of false passed to getParam means a true here can only come from a value the
        // app wrote.
        assertEquals(true, SPUtil.getParam(app, "show_assess", false));
    }

    @Test
    public void a5_aFileOfAnotherPackageOrSignerIsDeletedAndNotInstalled() throws Exception {
        // Each release differs from the seed in one field only, the signer or the package name, so
        // each pass of the loop exercises a single check on the downloaded file.
        for (String release : new String[]{"{\"Version\":\"1.9.0\",\"Signer\":\"someone-else\"}",
                "{\"Version\":\"1.9.0\",\"Package\":\"com.example.other\"}"}) {
            offer(release);
            MainActivity main = startWithInstallRights();
            updateDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
            ShadowLooper.idleMainLooper();
            File apk = deliverDownload();
            // On a failed check the file must be deleted and no activity started; a null next
            // started activity shows that no install intent was sent.
            assertEquals("更新失败", toast());
            assertFalse(apk.exists());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void a5_aForcedUpdateOffersNoLaterIsCheckHidesTheAssessTilesAndInstallingNeedsTheRight() throws Exception {
        // IsForcedUpdates 1 is expected to hide the cancel button, and IsCheck 1 is expected to
        // store show_assess as false.
        offer("{\"Version\":\"2.0\",\"IsForcedUpdates\":1,\"IsCheck\":1}");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Denying package installs makes the sure button open an install-rights dialog instead of
        // downloading; that dialog's sure button then opens the system screen for unknown app
        // sources.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        Dialog update = updateDialog();
        assertEquals(View.GONE, update.findViewById(R.id.tv_double_button_dialog_cancel).getVisibility());
        // The default here is true, so reading false proves the app wrote it.
        assertEquals(false, SPUtil.getParam(app, "show_assess", true));

        update.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        ShadowLooper.idleMainLooper();
        Dialog rights = ShadowDialog.getLatestDialog();
        assertEquals("安装权限", ((TextView) rights.findViewById(R.id.tv_double_button_dialog_title)).getText().toString());
        rights.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void a5_theSameOrAnOlderVersionShowsNoDialogAndSettingsSaysLatest() throws Exception {
        // The installed version is v1.8.5, per the settings label, so both an equal release and an
        // older one must leave no update dialog; each pass starts a fresh MainActivity.
        for (String version : new String[]{"1.8.5", "1.2.0"}) {
            offer("{\"Version\":\"" + version + "\"}");
            Robolectric.buildActivity(MainActivity.class).setup();
            Settle.all();
            assertNull(updateDialogOrNull());
        }
        // The last release offered is 1.2.0, so a manual check from settings must show the
        // already-latest toast and open no dialog.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_updata).performClick();
        Settle.all();
        assertEquals("当前已是最新版本", toast());
        assertNull(updateDialogOrNull());
    }

    @Test
    public void a6_theHelpdeskSignsInWithTheBackendsAccountAndTheButtonOpensTheChat() {
        // The helpdesk account name is "kefu_" followed by the backend user id, for example
        // kefu_U000001 for user U000001, and preferences and the chat client's session must agree
        // on it.
        Store.User user = signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Settle.all();
        assertEquals("kefu_" + user.UserId, sp("cec_user_name"));
        assertEquals("kefu_" + user.UserId, ChatClient.getInstance().currentUserName());

        // Only the label text and the activity are passed to eventForButtonClick, with both
        // trailing arguments null; the started chat must carry the service IM number and the title
        // text as extras.
        TextView button = new TextView(main);
        button.setText("联系客服");
        ButtonUtils.eventForButtonClick(button, main, null, null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YOUR_SERVICE_IM_NUMBER", chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));
        assertEquals("示例用户", chat.getStringExtra(ChatActivity.EXTRA_TITLE_NAME));

        // Destroying the main activity is expected to sign the chat client out; after the stored
        // helpdesk name is also cleared, the same button pressed from settings must show the
        // connection-failure toast.
        controller.destroy();
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        SPUtil.setParam(app, "cec_user_name", "");
        ButtonUtils.eventForButtonClick(button, Robolectric.buildActivity(SettingActivity.class).setup().get(), null, null);
        assertEquals("聊天服务器连接失败，请稍后再试试", toast());
    }

    /** Each row: AppSkip, then where a tap leads for an admin, a sub-account, a personal account and another kind ("-": nowhere). */
    private static final String[] PUSH_ROUTES = {
            "20 SubAccountListActivity NewPersonEnterproseInfoActivity PersonEnterpriseRequestActivity LoginActivity",
            "21 QuotaApplicationActivity NewPersonEnterproseInfoActivity PersonEnterpriseRequestActivity LoginActivity",
            "22 RelateApplicationActivity NewPersonEnterproseInfoActivity PersonEnterpriseRequestActivity LoginActivity",
            "23 DeRelateApplicationActivity NewPersonEnterproseInfoActivity PersonEnterpriseRequestActivity LoginActivity",
            "24 AccountSafetyActivity AccountSafetyActivity AccountSafetyActivity LoginActivity",
            "25 QuotaApplicationActivity PersonEnterpriseRequestActivity PersonEnterpriseRequestActivity LoginActivity",
            "26 QuickAssessResultActivity QuickAssessResultActivity QuickAssessResultActivity LoginActivity",
            "27 AssessListActivity AssessListActivity AssessListActivity LoginActivity",
            "28 InquiryDetailActivity InquiryDetailActivity InquiryDetailActivity LoginActivity",
            "29 InquirySheetDetailActivity InquirySheetDetailActivity InquirySheetDetailActivity LoginActivity",
            "30 ForecastDetailActivity ForecastDetailActivity ForecastDetailActivity LoginActivity",
            "31 FirstAssessReportDetailActivity FirstAssessReportDetailActivity FirstAssessReportDetailActivity LoginActivity",
            "32 OrderDetailActivity OrderDetailActivity OrderDetailActivity LoginActivity",
            "40 TimesApplyForListActivity - - -",
            "41 - NewPersonEnterproseInfoActivity - -",
            "43 CompanyPermissionManagerActivity - - -",
            "44 MyWalletActivity MyWalletActivity MyWalletActivity LoginActivity",
            "50 CompanyPermissionManagerActivity CompanyPermissionManagerActivity CompanyPermissionManagerActivity LoginActivity",
            "51 PersonEnterpriseRequestActivity PersonEnterpriseRequestActivity PersonEnterpriseRequestActivity LoginActivity",
            "99 - - - -"};
    /**
     * Indexed like the PUSH_ROUTES columns: 0 is AccountType 2 with an EnterpriseUserId, 1 is
     * AccountType 2 without one, 2 is AccountType 0 and 3 is AccountType 1; each one is stored as
     * userInfo before a tap.
     */
    private static final String[] KINDS = {"{\"AccountType\":2,\"EnterpriseUserId\":\"E1\"}",
            "{\"AccountType\":2}", "{\"AccountType\":0}", "{\"AccountType\":1}"};

    @Test
    public void a7_aTappedNotificationOpensItsScreenByAppSkipAndAccountKind() {
        for (String row : PUSH_ROUTES) {
            // A row splits on spaces: r[0] is the AppSkip and r[kind + 1] is the bare class
            // expected for KINDS[kind]. For row "41 - NewPersonEnterproseInfoActivity - -", only
            // kind 1 expects a screen; "-" means no activity may start.
            String[] r = row.split(" ");
            for (int kind = 0; kind < KINDS.length; kind++) {
                // refresh_role is reset to false before each tap, so the true checked below can
                // only come from that tap.
                SPUtil.setParam(app, "refresh_role", false);
                Intent opened = tap(KINDS[kind], r[0], "新消息");
                // The regex strips everything up to the last dot, so a short name such as
                // ".activity.X" or a full name reduces to the bare class name the table holds; the
                // row and kind go into the message so a failure names its cell.
                assertEquals(row + " kind " + kind, r[kind + 1], opened == null ? "-" : opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
                if (opened != null) {
                    // tap sends OrderId as "O" + AppSkip, for example "O32" for row 32, and both
                    // order_id and eid must carry it, along with back_type 1.
                    assertEquals("O" + r[0], opened.getStringExtra("order_id"));
                    assertEquals("O" + r[0], opened.getStringExtra("eid"));
                    assertEquals(1, opened.getIntExtra("back_type", 0));
                    assertEquals(true, SPUtil.getParam(app, "refresh_role", false));
                }
            }
        }
        // The title also changes the route: AppSkip 25 with this title opens
        // NewPersonEnterproseInfoActivity for kinds 1 and 2, where the table with the plain title
        // expects PersonEnterpriseRequestActivity, and for kind 1 it sets isJush.
        Intent approved = tap(KINDS[1], "25", "您的关联申请已通过");
        assertEquals("NewPersonEnterproseInfoActivity", approved.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(approved.getBooleanExtra("isJush", false));
        assertEquals("NewPersonEnterproseInfoActivity", tap(KINDS[2], "25", "您的关联申请已通过").getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // A null userInfo is stored as an empty string, so with no signed-in user the order row
        // must lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), tap(null, "32", "新消息").getComponent().getClassName());
    }

    @Test
    public void a8_a401LogsOutOpensLoginReportsTheErrorAndSigningInAgainSetsTheCrashUserId() {
        // The stored token is expected to be rejected with a 401 when the invitation screen loads,
        // which must clear the token and userInfo, finish the screen and open login.
        SPUtil.setParam(app, "store_access_token", "expired");
        SPUtil.setParam(app, "store_token_type", "bearer");
        SPUtil.setParam(app, "userInfo", "{\"UserId\":\"U000001\",\"AccountType\":0}");
        Activity invitation = Robolectric.buildActivity(com.rallevel.pettybourgeois.activity.my.MyInvitationActivity.class).setup().get();
        Settle.all();
        assertEquals("账号登陆信息已过期，请重新登陆", toast());
        assertEquals("", sp("store_access_token"));
        assertEquals("", sp("userInfo"));
        assertTrue(invitation.isFinishing());
        Intent login = shadowOf(invitation).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // onSuccess stays empty because only the backend's error log is checked: its newest entry
        // must hold this URL as RequestUrl and a non-empty ExceptionDate, and earlier entries are
        // ignored.
        new OkGoUtils(invitation).sendGetRequest("http://api.example:30006/api/v1/NoSuchPath", new MyOkGoCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            }
        });
        Settle.all();
        List<com.google.gson.JsonObject> logs = store.state(ServicesState.class).errorLogs;
        assertEquals("http://api.example:30006/api/v1/NoSuchPath", logs.get(logs.size() - 1).get("RequestUrl").getAsString());
        assertFalse(logs.get(logs.size() - 1).get("ExceptionDate").getAsString().isEmpty());

        // Login is built from the intent the 401 flow started; the privacy box is checked along
        // with the phone and password fields before the button is tapped.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_frag_login_phone_num)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_frag_login_phone_pwd)).setText("abc12345");
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_privacy)).setChecked(true);
        screen.findViewById(R.id.btn_frag_login).performClick();
        Settle.all();
        assertTrue(sp("userInfo").contains("13800000001"));
        // After signing in, the crash reporter's user id must be the phone number that was
        // entered.
        assertEquals("13800000001", com.tencent.bugly.crashreport.CrashReport.getUserId());
    }

    @Test
    public void a9_weChatPayResultsPostTheEventAndRouteByPayTypeOrOrigin() {
        // A result with errCode 0 and the recharge pay type must open MyWalletActivity and set
        // isWeChatPay.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_recharge";
        assertEquals(MyWalletActivity.class.getName(), started(pay(0)));
        assertTrue(Constant.isWeChatPay);

        // With the pay type cleared, the order fields stored in Constant route a successful
        // payment to OrderDetailActivity; afterwards isWeChatPay must be false and the origin
        // reset to -1.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
        Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = 7;
        Constant.orderWXPaySuccess.wx_pay_success_mBuyType = 6;
        Constant.orderWXPaySuccess.wx_pay_success_orderId = "O7";
        WXPayEntryActivity paid = pay(0);
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(Constant.isWeChatPay);
        assertEquals(-1, Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom);

        // errCode -2 must show the cancel toast, return to MainActivity, finish the callback
        // screen and reset the pay type to "".
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_kg_pay_now";
        WXPayEntryActivity cancelled = pay(-2);
        assertEquals("您已取消付款!", toast());
        assertEquals(MainActivity.class.getName(), started(cancelled));
        assertTrue(cancelled.isFinishing());
        assertEquals("", Constant.WhchatPayType.WECHAT_PAY_TYPE);

        // The other WeChat entry screen must finish as soon as it is set up.
        assertTrue(Robolectric.buildActivity(com.rallevel.pettybourgeois.wxapi.WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void n1_settingsShowTheVersionClearTheCacheAndOpenPolicyRecordFeedbackAndAbout() throws Exception {
        Store.User user = signIn();
        SettingActivity settings = (SettingActivity) openFromMyTab(R.id.rl_frag_main_my_setting);
        // The installed version name 1.8.5 is shown with a "v" prefix.
        assertEquals("v1.8.5", ((TextView) settings.findViewById(R.id.tvAppVersionName)).getText().toString());
        // A 2048-byte file in the cache dir gives the first clear something to delete; the second
        // clear finds nothing left and must show the already-clean toast.
        File cached = new File(app.getCacheDir(), "glide.bin");
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        settings.findViewById(R.id.rl_cache_clear).performClick();
        assertEquals("缓存清理成功", toast());
        assertFalse(cached.exists());
        settings.findViewById(R.id.rl_cache_clear).performClick();
        assertEquals("已经很干净啦！", toast());

        settings.findViewById(R.id.tv_privacy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The policy URL from the extra is fetched over HTTP, and the page served must be UTF-8
        // HTML that contains the policy heading.
        URLConnection page = new URL(policy.getStringExtra("url")).openConnection();
        assertEquals("text/html; charset=utf-8", page.getContentType());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        settings.findViewById(R.id.tv_app_num).performClick();
        // The record-number label must open a view intent whose data host is the registry's site.
        assertEquals("beian.miit.gov.cn", shadowOf(settings).getNextStartedActivity().getData().getHost());
        settings.findViewById(R.id.rl_setting_about).performClick();
        // AboutActivity is built from the intent settings started, and it must show the same
        // version with its own label prefix.
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("版本号 v1.8.5", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        settings.findViewById(R.id.rl_setting_feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // An empty submit must stop at the prompt toast.
        feedback.findViewById(R.id.btn_feed_back_submit).performClick();
        assertEquals("请输入您的意见或建议", toast());
        ((EditText) feedback.findViewById(R.id.et_feed_back_content)).setText("估价结果希望能导出");
        // The counter shows characters typed against a limit of 200: the text has 9 characters, so
        // the counter reads "9/200".
        assertEquals("9/200", ((TextView) feedback.findViewById(R.id.tv_feed_back_count)).getText().toString());
        feedback.findViewById(R.id.btn_feed_back_submit).performClick();
        Settle.all();
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
        // The backend must hold the submitted text under FeedbackContent as this user's newest
        // feedback entry.
        List<Map<String, Object>> sent = store.state(ServicesState.class).feedback(user);
        assertEquals("估价结果希望能导出", sent.get(sent.size() - 1).get("FeedbackContent"));
    }

    @Test
    public void n1_aGuestTappingFeedbackIsSentToLoginFirst() {
        // With no user signed in, the feedback row must start LoginActivity for a result, with
        // REQUEST_LOGIN in the nav_to_feedback extra, instead of opening feedback.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_feedback).performClick();
        Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(SettingActivity.REQUEST_LOGIN, login.getIntExtra("nav_to_feedback", 0));
    }

    @Test
    public void n2_helpShowsEachAnswerAndCallsTheHotline() {
        Activity help = openFromMyTab(R.id.rl_frag_main_my_help_service);
        // The answer dialog for the fourth question must contain that question's text somewhere in
        // its view tree.
        TextView question = help.findViewById(R.id.tv_question4);
        question.performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertTrue(texts(answer.getWindow().getDecorView()).contains(question.getText().toString()));

        // CALL_PHONE is granted first; the hotline dialog is titled with the number, and a second
        // dialog must also be confirmed before an ACTION_CALL intent for that number starts.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        help.findViewById(R.id.btn_act_help_contact_custom_service).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0000-00000000", ((TextView) call.findViewById(R.id.tv_double_button_dialog_title)).getText().toString());
        call.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    @Test
    public void n3_invitationListsInviteesWithTotalsByMonthAndSharesTheLink() {
        Store.User me = signIn();
        ServicesState services = store.state(ServicesState.class);
        // Two users register with my code: one registered now who spent 120.5, and one registered
        // a month earlier who spent 30; a third user registers with another code and must not be
        // listed.
        Store.User now = store.addUser("13900000011", "abc12345");
        services.registeredWith(now, me.InvitationCode, new Date());
        services.spent(now, 120.5, 0);
        Store.User earlier = store.addUser("13900000012", "abc12345");
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        services.registeredWith(earlier, me.InvitationCode, before.getTime());
        services.spent(earlier, 30, 0);
        services.registeredWith(store.addUser("13900000013", "abc12345"), "someone-else", new Date());

        Activity screen = openFromMyTab(R.id.rl_frag_main_my_share);
        Settle.all();
        RecyclerView list = screen.findViewById(R.id.rvMyInvitation);
        // At first both invitees are listed, and the total is 120.5 + 30 = 150.50, shown with two
        // decimals.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("消费总计：¥150.50", ((TextView) screen.findViewById(R.id.tvTotalMoney)).getText().toString());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // Binding the first row must mask the phone: 13900000011 shows as 139****0011, keeping the
        // first three and last four digits.
        assertTrue(texts(row.itemView).contains("139****0011"));

        // Confirming the month picker without changing it must leave only the invitee registered
        // now: 1 item and a total of 120.50.
        screen.findViewById(R.id.ivSelectMonth).performClick();
        click(screen.getWindow().getDecorView(), "确定");
        Settle.all();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("消费总计：¥120.50", ((TextView) screen.findViewById(R.id.tvTotalMoney)).getText().toString());

        // The share flow runs with phone, network and storage permissions already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.getWindow().getDecorView(), "邀请好友");
        // A confirm dialog comes first, then the share grid; picking position 1 must start a
        // chooser whose wrapped send intent carries the register link with my invitation code and
        // a returnUrl parameter.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        android.widget.GridView targets = share.findViewById(R.id.gv_share);
        targets.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://service.example/user/register?code=" + me.InvitationCode + "&returnUrl="));
    }

    // --- helpers ---

    /** The backend publishes a release: the seed version with the given fields changed. */
    private static void offer(String release) throws Exception {
        // Posts the release JSON to the local backend's version endpoint; any status other than
        // 200 fails the test before a screen starts.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:30006/stub/version").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(release.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /** Starts the app with the rights an update needs: storage, installing packages, and its release signature. */
    private MainActivity startWithInstallRights() {
        // Points the public external storage directory at the external storage root, so download
        // destinations resolve under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        // The installed package is signed with the bytes of "release"; the app's check is expected
        // to compare this with the signer that deliverDownload gives the archive.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature("release")};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        return main;
    }

    /**
     * Plays the device for the last download: DownloadManager fetches the file to its destination and
     * reports it complete, and the package parser reads the package name and signer the file carries.
     */
    private File deliverDownload() throws Exception {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // The newest request is taken by starting at the request count and stepping the id down
        // until getRequest returns one.
        long id = downloads.getRequestCount();
        while (downloads.getRequest(id) == null) id--;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        // The file is written at the request's own destination, with parent directories created
        // first, because that is where the app looks for it.
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        Properties manifest = new Properties();
        // The served body is read in full, written to the file, and also parsed as properties text
        // with the package, version and signer keys.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            byte[] bytes = in.readAllBytes();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            manifest.load(new java.io.ByteArrayInputStream(bytes));
        }
        PackageInfo archive = new PackageInfo();
        archive.packageName = manifest.getProperty("package");
        archive.versionName = manifest.getProperty("version");
        archive.signatures = new Signature[]{signature(manifest.getProperty("signer"))};
        // The parsed info is registered as archive info for the file's absolute path, so looking
        // up that archive returns this package name and signer.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);
        // The request is marked successful before the completion broadcast so a receiver that
        // queries the status sees success; idling the looper runs that receiver before the file is
        // returned.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        return file;
    }

    private static Signature signature(String signer) {
        // The signature is built from the UTF-8 bytes of the signer name, so two signatures are
        // equal only when their names are.
        return new Signature(signer.getBytes(StandardCharsets.UTF_8));
    }

    private static Dialog updateDialogOrNull() {
        // getShownDialogs also keeps dialogs that were dismissed, so only one still showing and
        // titled with the update text counts; the null check skips dialogs that have no title
        // view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_double_button_dialog_title);
            if (d.isShowing() && title != null && "更新提示".equals(title.getText().toString())) return d;
        }
        return null;
    }

    private static Dialog updateDialog() {
        Dialog d = updateDialogOrNull();
        assertNotNull("no update dialog", d);
        return d;
    }

    /** JPush delivers a tapped notification to the app's receiver; the screen it opens, or null. */
    private Intent tap(String userInfo, String appSkip, String title) {
        // A null userInfo is stored as an empty string, which acts as signed out.
        SPUtil.setParam(app, "userInfo", userInfo == null ? "" : userInfo);
        // The broadcast targets the app's package and category, carrying the title and an EXTRA
        // JSON with AppSkip and OrderId "O" + AppSkip; once the looper is idled, the activity the
        // receiver started is read from the application's shadow, or null if none started.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.EXTRA", "{\"AppSkip\":" + appSkip + ",\"OrderId\":\"O" + appSkip + "\"}"));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat hands a pay result to its callback screen. */
    private static WXPayEntryActivity pay(int errCode) {
        // The screen is set up first and then handed a PayResp that has only errCode set.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        screen.onResp(resp);
        return screen;
    }

    /** Opens the tab shell, goes to the My tab and taps a row; the screen it opens. */
    private static Activity openFromMyTab(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        // Selects the My tab, taps the given row, then builds whatever activity that tap started,
        // using classOf on the intent.
        main.findViewById(R.id.rb_main_my).performClick();
        Settle.all();
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        Settle.all();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the component's class by name; a missing class becomes an AssertionError, so
            // callers need no throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String texts(View view) {
        // A TextView, including subclasses such as Button and EditText, returns its text plus a
        // newline; a group joins its children's results depth first, and any other view returns
        // "". Example: a group holding labels "A" and "B" gives "A\nB\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static boolean click(View view, String text) {
        // Searches depth first for a shown TextView whose text matches exactly and returns
        // performClick's result; only a true result stops the search, so a click that reports
        // false lets later views be tried.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
