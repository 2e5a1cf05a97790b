/*
 * Walks the account and security flows through the real screens, against the backend held in
 * AppTest's store. Each test types into views and taps through screens with the Screens and
 * AccountScreens helpers, and lets HTTP calls finish with Settle.all(). It then checks some mix of
 * the toast shown, what the app saved in shared preferences and the backend's own state read back
 * through store. Screens opened for a result are ended by handing the opener a result by hand,
 * after which the opener is expected to show fresh data.
 */
package com.rallevel.pettybourgeois.account;

import static com.rallevel.pettybourgeois.Screens.*;
import static com.rallevel.pettybourgeois.account.AccountScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.Gallery;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.AccountInfoActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.ChangeAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPWDActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPhoneActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPhoneActivity2;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity2;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.activity.user.RealNameSuccessActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.fragment.login.RegisterFragment;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.AccountState;
import backend.Store;

/** Jobs B1-B12: account and security, each from the app's My tab. */
public class AccountJobsTest extends AppTest {

    @Test
    public void b1_logInWithPhoneAndPassword() throws IOException {
        logIn(loginScreen(), "13800000001", "abc12345");
        assertEquals("用户信息获取成功", toast());
        assertEquals(MainActivity.class.getName(), nextName());
        assertTrue(sp("userInfo").contains("\"Phone\":\"13800000001\""));
        // A direct request made with the stored token must return this user's data, which shows
        // that the saved token is one the backend accepts.
        assertTrue(http("GET", "/api/Account/UserInfo/", "bearer " + sp("store_access_token")).contains("示例用户"));
    }

    @Test
    public void b2_registerWithSlideCaptchaSmsCodeAndInviteCode() throws IOException {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.stl_act_login_register), "注册");
        View form = fragment(login, RegisterFragment.class).getView();
        type(form, R.id.et_frag_register_phone_num, "13900000002");
        // Advances the main looper clock by one second, so tasks posted with a delay after typing
        // the phone have run before the code button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Settle.all();
        form.findViewById(R.id.btn_frag_register_verification_code).performClick();
        // The code is sent only after the slide captcha is passed; the success toast is checked
        // after that.
        slideCaptcha();
        assertEquals("验证码发送成功", toast());
        type(form, R.id.et_frag_register_verification_code, sms("13900000002"));
        type(form, R.id.et_frag_register_phone_pwd, "pass1234");
        // Uses an existing user's invitation code. The backend's inviters map must then link the
        // new user's id to that user's id.
        type(form, R.id.et_frag_register_invite, user("13800000001").InvitationCode);
        ((CheckBox) form.findViewById(R.id.cb_privacy)).setChecked(true);
        form.findViewById(R.id.btn_frag_register).performClick();
        Settle.all();
        Store.User registered = user("13900000002");
        assertEquals(user("13800000001").UserId, store.state(AccountState.class).inviters.get(registered.UserId));
        assertTrue(sp("userInfo").contains(registered.UserId));
        // After registration, page 1 is stored as the tab to open, and the login screen finishes.
        assertEquals(1, SPUtil.getParam(login, "cur_home_page", 0));
        assertTrue(login.isFinishing());
    }

    @Test
    public void b3_forgottenLoginPasswordInTwoSteps() throws IOException {
        // Creates the account with a known password directly in the store, so only the reset flow
        // can change it.
        store.addUser("13900000003", "old12345");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.btn_frag_login_forget_pwd).performClick();
        ForgetAndChangePWDActivity one = next(ForgetAndChangePWDActivity.class);
        type(one, R.id.et_act_pwd_one_phone_num, "13900000003");
        one.findViewById(R.id.btn_act_pwd_one_verification_code).performClick();
        Settle.all();
        assertEquals("获取验证码成功", toast());
        type(one, R.id.et_act_pwd_one_verification_code, sms("13900000003"));
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        Settle.all();
        ForgetAndChangePWDActivity2 two = next(ForgetAndChangePWDActivity2.class);
        type(two, R.id.et_act_pwd_two_pwd, "new12345");
        type(two, R.id.et_act_pwd_two_again, "new12345");
        two.findViewById(R.id.btn_act_pwd_two_confirm).performClick();
        Settle.all();
        assertEquals("重置密码成功，请重新登陆", toast());
        // Logging in with the new password shows that the reset reached the backend, not just the
        // screen.
        logIn(next(LoginActivity.class), "13900000003", "new12345");
        assertEquals("用户信息获取成功", toast());
    }

    @Test
    public void b4_setThePayPasswordInTwoSteps() throws IOException {
        // The returned store user is kept so the backend's record for it can be checked later.
        Store.User me = signInAs("13900000004");
        AccountSafetyActivity safety = safetyScreen();
        assertEquals("未设置", text(safety, R.id.tv_act_account_safety_bean_pay_pwd));
        safety.findViewById(R.id.rl_act_account_safety_bean_pay_pwd).performClick();
        ForgetAndChangePWDActivity one = next(ForgetAndChangePWDActivity.class);
        // The phone field comes filled in and masked: the first three and last four digits are
        // kept, and the middle four become asterisks.
        assertEquals("139****0004", text(one, R.id.et_act_pwd_one_phone_num));
        one.findViewById(R.id.btn_act_pwd_one_verification_code).performClick();
        Settle.all();
        type(one, R.id.et_act_pwd_one_verification_code, sms("13900000004"));
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        Settle.all();
        ForgetAndChangePWDActivity2 two = next(ForgetAndChangePWDActivity2.class);
        // The pay password goes through the same two screens as a forgotten login password; here
        // the second screen shows a success panel.
        type(two, R.id.et_act_pwd_two_pwd, "246810");
        type(two, R.id.et_act_pwd_two_again, "246810");
        two.findViewById(R.id.btn_act_pwd_two_confirm).performClick();
        Settle.all();
        assertEquals(View.VISIBLE, two.findViewById(R.id.llSetPwdSuccess).getVisibility());
        // The backend's payPasswords map holds the password as typed, keyed by user id, and the
        // cached user info now marks it as set.
        assertEquals("246810", store.state(AccountState.class).payPasswords.get(me.UserId));
        assertTrue(sp("userInfo").contains("\"IsSettingPayPwd\":true"));
    }

    @Test
    public void b5_changeTheLoginPasswordThenLogInAgain() {
        signInAs("13900000005");
        AccountSafetyActivity safety = safetyScreen();
        safety.findViewById(R.id.rl_act_account_safety_login_pwd).performClick();
        ChangeUserPWDActivity change = next(ChangeUserPWDActivity.class);
        type(change, R.id.et_act_reset_cur_pwd, "abc12345");
        type(change, R.id.et_act_reset_new_pwd, "xyz12345");
        type(change, R.id.et_act_reset_new_pwd_again, "xyz12345");
        change.findViewById(R.id.btn_act_reset_new_pwd_confirm).performClick();
        Settle.all();
        assertEquals("您的登录密码已修改，为了您的账户安全，请您重新登录！", toast());
        // Changing the login password ends the session: the screen finishes and the login screen
        // comes next.
        assertTrue(change.isFinishing());
        logIn(next(LoginActivity.class), "13900000005", "xyz12345");
        assertEquals("用户信息获取成功", toast());
    }

    @Test
    public void b6_changeTheBoundPhoneInTwoSteps() throws IOException {
        Store.User me = signInAs("13900000006");
        AccountInfoActivity info = accountInfo();
        info.findViewById(R.id.rl_act_account_info_phone).performClick();
        // Peeks at the for-result intent without taking it off the queue. The same intent can then
        // be handed back to the account screen at the end, while next() below consumes it.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        ChangeUserPhoneActivity one = next(ChangeUserPhoneActivity.class);
        assertEquals("139****0006", text(one, R.id.tv_act_change_user_phone_phone));
        one.findViewById(R.id.btn_act_change_user_phone_code).performClick();
        Settle.all();
        type(one, R.id.et_act_change_user_phone_code, sms("13900000006"));
        one.findViewById(R.id.btn_act_change_user_phone_sure).performClick();
        Settle.all();
        ChangeUserPhoneActivity2 two = next(ChangeUserPhoneActivity2.class);
        type(two, R.id.et_act_change_user_phone2, "13700000006");
        two.findViewById(R.id.btn_act_change_user_phone2_sure).performClick();
        Settle.all();
        assertEquals("您的手机号修改成功！", toast());
        assertEquals(MainActivity.class.getName(), nextName());
        // The user found under the new number must equal the signed-in user, so the number changed
        // on the existing account.
        assertEquals(me, user("13700000006"));
        // A cancelled result with no data is enough: the account screen is expected to reload and
        // show the new number.
        shadowOf(info).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Settle.all();
        assertEquals("13700000006", text(info, R.id.tv_act_account_info_phone));
    }

    @Test
    public void b7_realNameVerificationInThreeSteps() throws IOException {
        Store.User me = signInAs("13900000007");
        AccountSafetyActivity safety = safetyScreen();
        assertEquals("去认证", text(safety, R.id.tv_act_account_safety_real_certify));
        // The ID number ends in a lowercase x. The next test repeats the flow with a capital X.
        certifyRealName(safety, "13900000007", "张三", "44030519900101123x");
        RealNameSuccessActivity done = next(RealNameSuccessActivity.class);
        assertEquals("张*", text(done, R.id.tv_realname_success_name));
        // Masking keeps the first and last characters: an 18-character ID number gives "4", 16
        // asterisks and "x". The name keeps only its first character.
        assertEquals("4****************x", text(done, R.id.tv_realname_success_code));
        assertEquals(1, me.IsRealName);
        assertEquals("44030519900101123x", me.Cardno);
    }

    @Test
    public void b7b_realNameVerificationTakesAnIdNumberEndingInCapitalX() throws IOException {
        Store.User me = signInAs("13900000017");
        certifyRealName(safetyScreen(), "13900000017", "王五", "44030519900101123X");
        RealNameSuccessActivity done = next(RealNameSuccessActivity.class);
        // The capital X is kept as typed, on screen and in the stored Cardno.
        assertEquals("4****************X", text(done, R.id.tv_realname_success_code));
        assertEquals("44030519900101123X", me.Cardno);
    }

    @Test
    public void b8_securityOverviewShowsPayPasswordAndRealNameState() {
        Store.User me = signInAs("13900000008");
        // The flags are set on the store's user before safetyScreen() opens the screen, so what
        // the screen shows must come from the backend's record.
        me.IsSettingPayPwd = true;
        me.IsRealName = 1;
        me.RealName = "李四";
        me.Cardno = "440305199001011234";
        AccountSafetyActivity safety = safetyScreen();
        assertEquals("已设置", text(safety, R.id.tv_act_account_safety_bean_pay_pwd));
        assertEquals("已认证", text(safety, R.id.tv_act_account_safety_real_certify));
        safety.findViewById(R.id.rl_act_account_safety_real_certify).performClick();
        RealNameSuccessActivity shown = next(RealNameSuccessActivity.class);
        assertEquals("李*", text(shown, R.id.tv_realname_success_name));
        // "440305199001011234" masks to "4", 16 asterisks and "4", following the same
        // first-and-last rule.
        assertEquals("4****************4", text(shown, R.id.tv_realname_success_code));
    }

    @Test
    public void b9_copyTheUserIdEditTheNicknameAndChangeTheAvatar() throws IOException {
        Store.User me = signInAs("13900000009");
        AccountInfoActivity info = accountInfo();
        // The user ID shown is the account's UserAccount, and the copy button puts exactly that
        // text on the clipboard.
        assertEquals(me.UserAccount, text(info, R.id.tv_act_account_info_user_id));
        info.findViewById(R.id.btn_act_account_info_user_id_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.UserAccount, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        info.findViewById(R.id.rl_act_account_info_nick_name).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.et_edit_double_button_dialog_msg)).setText("新的昵称呀");
        nick.findViewById(R.id.tv_edit_double_button_dialog_sure).performClick();
        Settle.all();
        assertEquals("新的昵称呀", text(info, R.id.tv_act_account_info_nickname));
        assertEquals("新的昵称呀", me.Nickname);

        // Gallery writes a new small JPEG and returns its content address. lastFile() gives that
        // file, so the uploaded bytes can be compared with it.
        Uri picked = Gallery.picture(info);
        File picture = Gallery.lastFile();
        // Granting these permissions first keeps the avatar flow from stopping at a permission
        // request.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.civ_act_account_info_head_img).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_dialog);
        // Picking the item at position 1 and confirming the next dialog must start an ACTION_PICK
        // intent, as the next assertion checks.
        choices.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the gallery address back. Gallery's query answers it with the file's path in the
        // DATA column.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Settle.all();
        assertEquals("图片上传成功", toast());
        // The backend keeps uploads keyed by the URL saved as UserImgSrc, and the bytes stored
        // there must equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), store.state(AccountState.class).files.get(me.UserImgSrc));
        assertTrue(sp("userInfo").contains(me.UserImgSrc));
        // The avatar is served where the upload answered, and shows on the account screen.
        URLConnection served = new URL(me.UserImgSrc).openConnection();
        assertEquals("image/jpeg", served.getContentType());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), served.getInputStream().readAllBytes());
        // Opens a fresh account screen and allows up to 200 settle rounds for the image to load; a
        // BitmapDrawable on the view means it arrived.
        ImageView head = accountInfo().findViewById(R.id.civ_act_account_info_head_img);
        for (int i = 0; i < 200 && !(head.getDrawable() instanceof BitmapDrawable); i++) Settle.all();
        assertTrue(head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void b10_logOutClearsTheSessionAndTheToken() throws IOException {
        signInAs("13900000010");
        // The token is read before logging out, so it can be tried against the backend afterwards.
        String token = "bearer " + sp("store_access_token");
        AccountInfoActivity info = accountInfo();
        info.findViewById(R.id.btn_act_account_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Settle.all();
        assertEquals("退出登录成功", toast());
        assertEquals("", sp("store_access_token"));
        assertEquals("", sp("userInfo"));
        assertEquals(LoginActivity.class.getName(), nextName());
        // The old token must now be refused with 401, so logging out also ended the session on the
        // backend, not just in preferences.
        assertTrue(http("GET", "/api/Account/UserInfo/", token).startsWith("401"));
    }

    @Test
    public void b11_cancelAccountRequestIsAcknowledged() {
        // The test relies on edits to this seeded version object reaching the app. Setting IsCheck
        // to 1 makes the cancel-account row visible, and the finally block sets it back to 0.
        JsonObject version = store.seed("version").getAsJsonObject();
        version.addProperty("IsCheck", 1);
        try {
            signInAs("13900000011");
            AccountInfoActivity info = accountInfo();
            View row = info.findViewById(R.id.rl_cancel);
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Settle.all();
            assertEquals("已提交注销账号申请,预计在十五个工作日内完成审核并注销!", toast());
            // The request is only acknowledged: the user still exists in the store.
            assertNotNull(user("13900000011"));
        } finally {
            version.addProperty("IsCheck", 0);
        }
    }

    @Test
    public void b12_shippingAddressesWithThePlacePickers() {
        Store.User me = signInAs("13900000012");
        AccountInfoActivity info = accountInfo();
        info.findViewById(R.id.rl_act_account_info_address).performClick();
        MyAddressActivity list = next(MyAddressActivity.class);
        // Adds two addresses through the place pickers; both rows must be laid out, in the order
        // they were added.
        addAddress(list, "王五", "广东省", "广州市", "天河区", "体育西路1号");
        addAddress(list, "赵六", "广东省", "深圳市", "南山区", "科技园2号");
        RecyclerView rows = list.findViewById(R.id.rv_main_my_account_add);
        assertEquals(2, rows.getChildCount());
        assertEquals("广东省深圳市南山区科技园2号", text(rows.getChildAt(1), R.id.tv_item_address_detail));

        // Edits the first row. The intent is peeked first so the list can be sent a result
        // afterwards, which makes it reload.
        rows.getChildAt(0).findViewById(R.id.tv_item_address_edit).performClick();
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        ChangeAddressActivity edit = next(ChangeAddressActivity.class);
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_act_change_address_area));
        type(edit, R.id.et_act_change_address_detail, "体育东路9号");
        edit.findViewById(R.id.tv_title_end).performClick();
        Settle.all();
        assertEquals("地址修改成功", toast());
        shadowOf(list).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Settle.all();
        assertEquals("广东省广州市天河区体育东路9号", text(rows.getChildAt(0), R.id.tv_item_address_detail));

        rows.getChildAt(1).findViewById(R.id.cb_item_address_default).performClick();
        Settle.all();
        assertEquals("默认地址设置成功", toast());
        // This is the list the backend itself keeps, so the later delete shows in it without
        // reading it again.
        List<Map<String, Object>> held = store.state(AccountState.class).addresses(me);
        // Checking the second row's box makes that address's Id the user's ShippingAddressId.
        assertEquals(held.get(1).get("Id"), me.ShippingAddressId);
        rows.getChildAt(0).findViewById(R.id.tv_item_address_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Settle.all();
        assertEquals(1, held.size());
        assertEquals("赵六", held.get(0).get("Recipients"));

        // With back_address set, the list works as a picker: tapping a row sets the result code
        // and returns the chosen AddressBean.
        Intent picking = new Intent(info, MyAddressActivity.class).putExtra("back_address", true);
        MyAddressActivity picker = Robolectric.buildActivity(MyAddressActivity.class, picking).setup().get();
        Settle.all();
        click(picker.getWindow().getDecorView(), "赵六 13800138000");
        assertEquals(MyAddressActivity.ADDRESS_RESULT_CODE, shadowOf(picker).getResultCode());
        AddressBean picked = shadowOf(picker).getResultIntent().getParcelableExtra(MyAddressActivity.ADDRESS_DATA);
        // Address1 holds only the street part, without the province, city and district.
        assertEquals("科技园2号", picked.Address1);
    }

    @Test
    public void b13_deletingAnAddressKeepsTheDefaultMarkOnTheDefaultAddress() {
        signInAs("13900000013");
        accountInfo().findViewById(R.id.rl_act_account_info_address).performClick();
        MyAddressActivity list = next(MyAddressActivity.class);
        addAddress(list, "王五", "广东省", "广州市", "天河区", "体育西路1号");
        addAddress(list, "赵六", "广东省", "深圳市", "南山区", "科技园2号");
        RecyclerView rows = list.findViewById(R.id.rv_main_my_account_add);
        rows.getChildAt(1).findViewById(R.id.cb_item_address_default).performClick();
        Settle.all();
        rows.getChildAt(0).findViewById(R.id.tv_item_address_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Settle.all();
        assertEquals("赵六 13800138000", text(rows.getChildAt(0), R.id.tv_item_address_title));
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_item_address_default)).isChecked());
    }
}
