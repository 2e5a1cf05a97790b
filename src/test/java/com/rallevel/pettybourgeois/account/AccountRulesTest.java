/*
 * Drives the account screens of the app under Robolectric against the backend store, and checks
 * that each account rule refuses bad input. The rules covered are a wrong login password, stale,
 * altered or reused SMS codes, mismatched or wrong passwords, a phone already registered, a
 * malformed ID number and a revoked session. Each test reaches its screen through the
 * AccountScreens helpers, then clicks and types as a user would. It runs Settle.all() so pending
 * responses land, then reads the latest toast, the screen started next or the user's record in the
 * store. The tests never add 13800000001; they expect the store to know it already.
 */
package com.rallevel.pettybourgeois.account;

import static com.rallevel.pettybourgeois.Screens.*;
import static com.rallevel.pettybourgeois.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.AccountInfoActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPWDActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPhoneActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPhoneActivity2;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity;
import com.rallevel.pettybourgeois.activity.user.ForgetAndChangePWDActivity2;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.fragment.login.RegisterFragment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import backend.Store;

/** The rules the account jobs rest on: passwords, SMS codes, duplicate phones, ID numbers, a 401. */
public class AccountRulesTest extends AppTest {

    @Test
    public void aWrongPasswordKeepsTheUserOnTheLoginScreen() {
        LoginActivity login = loginScreen();
        // logIn ticks the privacy box before pressing login and settles afterwards, so the toast
        // read next is the answer to the request rather than a client-side complaint.
        logIn(login, "13800000001", "wrong123");
        assertEquals("用户名或密码不正确", toast());
        assertFalse(login.isFinishing());
        assertEquals("", sp("store_access_token"));
    }

    @Test
    public void smsCodesMustBeGivenRightAndFreshAndServeOnce() throws IOException {
        store.addUser("13600000001", "abc12345");
        ForgetAndChangePWDActivity one = forgotPasswordScreen("13600000001");
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        // The toast is read without settling, so an empty code box is refused on the screen itself
        // before any request goes out.
        assertEquals("请输入6位验证码", toast());

        // forgotPasswordScreen already had one code sent; asking again below makes that first code
        // the stale one.
        String stale = sms("13600000001");
        one.findViewById(R.id.btn_act_pwd_one_verification_code).performClick();
        Settle.all();
        String fresh = sms("13600000001");
        // The second bad code is the fresh one plus one, wrapped to six digits and zero-padded:
        // "999999" becomes "000000", and "012345" becomes "012346", so it is always a well-formed
        // code that differs from the fresh one.
        for (String bad : new String[]{stale, String.format("%06d", (Integer.parseInt(fresh) + 1) % 1000000)}) {
            // If the resend happened to text the same code again, the stale code equals the fresh
            // one and would be accepted, so it is skipped.
            if (bad.equals(fresh)) continue;
            type(one, R.id.et_act_pwd_one_verification_code, bad);
            one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
            Settle.all();
            assertEquals("验证码错误或已失效", toast());
            assertNull(nextName());
        }
        type(one, R.id.et_act_pwd_one_verification_code, fresh);
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        Settle.all();
        next(ForgetAndChangePWDActivity2.class);
        // The same fresh code is still in the box; sending it a second time must be refused,
        // because a code serves once.
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        Settle.all();
        assertEquals("验证码错误或已失效", toast());
    }

    @Test
    public void passwordsThatDoNotMatchAreRefused() throws IOException {
        store.addUser("13600000002", "abc12345");
        ForgetAndChangePWDActivity one = forgotPasswordScreen("13600000002");
        type(one, R.id.et_act_pwd_one_verification_code, sms("13600000002"));
        one.findViewById(R.id.btn_act_pwd_one_next_step).performClick();
        Settle.all();
        ForgetAndChangePWDActivity2 two = next(ForgetAndChangePWDActivity2.class);
        type(two, R.id.et_act_pwd_two_pwd, "new12345");
        type(two, R.id.et_act_pwd_two_again, "new54321");
        two.findViewById(R.id.btn_act_pwd_two_confirm).performClick();
        // The mismatch is caught on the screen without settling; no request is needed for it.
        assertEquals("两次输入的密码不一致", toast());

        // signInAs gives the user the password abc12345, so "wrong123" below is certainly not the
        // current password.
        signInAs("13600000003");
        safetyScreen().findViewById(R.id.rl_act_account_safety_login_pwd).performClick();
        ChangeUserPWDActivity change = next(ChangeUserPWDActivity.class);
        type(change, R.id.et_act_reset_cur_pwd, "wrong123");
        type(change, R.id.et_act_reset_new_pwd, "xyz12345");
        type(change, R.id.et_act_reset_new_pwd_again, "xyz12345");
        change.findViewById(R.id.btn_act_reset_new_pwd_confirm).performClick();
        Settle.all();
        assertEquals("现登录密码不正确", toast());
        // The screen stays open, so the user can retype the current password.
        assertFalse(change.isFinishing());
    }

    @Test
    public void aPhoneAlreadyRegisteredCanNeitherRegisterNorBeBound() throws IOException {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.stl_act_login_register), "注册");
        View form = fragment(login, RegisterFragment.class).getView();
        type(form, R.id.et_frag_register_phone_num, "13800000001");
        // The registered-phone check runs after typing, not on a click: the main looper is moved
        // on a second so that any delayed work queued by typing runs, and then Settle.all() lets
        // its response land.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Settle.all();
        assertEquals("该号码已被注册，请重新输入手机号", toast());
        // Hiding the code button means no code can be requested for a taken number.
        assertEquals(View.GONE, form.findViewById(R.id.btn_frag_register_verification_code).getVisibility());

        Store.User me = signInAs("13600000004");
        accountInfo().findViewById(R.id.rl_act_account_info_phone).performClick();
        ChangeUserPhoneActivity one = next(ChangeUserPhoneActivity.class);
        one.findViewById(R.id.btn_act_change_user_phone_code).performClick();
        Settle.all();
        type(one, R.id.et_act_change_user_phone_code, sms("13600000004"));
        one.findViewById(R.id.btn_act_change_user_phone_sure).performClick();
        Settle.all();
        ChangeUserPhoneActivity2 two = next(ChangeUserPhoneActivity2.class);
        type(two, R.id.et_act_change_user_phone2, "13800000001");
        two.findViewById(R.id.btn_act_change_user_phone2_sure).performClick();
        Settle.all();
        assertEquals("该手机号已被注册", toast());
        // The store's record still holds the old phone, so the refused binding changed nothing.
        assertEquals("13600000004", me.Phone);
    }

    @Test
    public void anIdNumberOfTheWrongShapeIsRejected() throws IOException {
        Store.User me = signInAs("13600000005");
        // A mainland resident ID number has 15 or 18 characters; this one has 16, so it fits
        // neither shape.
        certifyRealName(safetyScreen(), "13600000005", "张三", "4403051990010112");
        assertEquals("您输入的身份证号有误，请重新输入！", toast());
        assertNull(nextName());
        // The user's real-name flag stays at 0, so the refusal left the record unmarked.
        assertEquals(0, me.IsRealName);
    }

    @Test
    public void anExpiredSessionSendsTheUserToTheLoginScreen() {
        Store.User me = signInAs("13600000006");
        MainActivity main = myTab();
        // The tokens are revoked after the tab shell is built, so the app still holds the old
        // token and the next authenticated request is answered with a 401.
        store.revokeTokens(me);
        main.findViewById(R.id.rl_frag_main_my_account).performClick();
        AccountInfoActivity info = next(AccountInfoActivity.class);
        info.findViewById(R.id.rl_act_account_safety).performClick();
        next(AccountSafetyActivity.class);
        assertEquals("账号登陆信息已过期，请重新登陆", toast());
        assertEquals(LoginActivity.class.getName(), nextName());
        // The account screen that led there is finished as well, so pressing back does not return
        // to a screen that needs a session.
        assertTrue(info.isFinishing());
    }

    /** The forgotten-password screen from the login screen, with a code sent to the phone. */
    private static ForgetAndChangePWDActivity forgotPasswordScreen(String phone) {
        loginScreen().findViewById(R.id.btn_frag_login_forget_pwd).performClick();
        ForgetAndChangePWDActivity one = next(ForgetAndChangePWDActivity.class);
        type(one, R.id.et_act_pwd_one_phone_num, phone);
        one.findViewById(R.id.btn_act_pwd_one_verification_code).performClick();
        Settle.all();
        return one;
    }
}
