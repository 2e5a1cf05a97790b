package com.rallevel.pettybourgeois.account;

import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.text;
import static com.rallevel.pettybourgeois.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.AccountInfoActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.AddAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.CityActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.CountyActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.ProvinceActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.activity.user.RealNameIdentifyCertifyActivity;
import com.rallevel.pettybourgeois.activity.user.RealNameTelCertifyActivity;
import com.rallevel.pettybourgeois.view.slide_ver.SlideVerityView;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/** How the account tests reach and use the screens, and read what a user reads off their phone. */
final class AccountScreens {
    private AccountScreens() {
    }

    /** The app after its intro: the tab shell, on the My tab. */
    static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        main.findViewById(R.id.rb_main_my).performClick();
        Settle.all();
        return main;
    }

    static LoginActivity loginScreen() {
        myTab().findViewById(R.id.ll_frag_login_and_register).performClick();
        return next(LoginActivity.class);
    }

    static AccountInfoActivity accountInfo() {
        myTab().findViewById(R.id.rl_frag_main_my_account).performClick();
        return next(AccountInfoActivity.class);
    }

    static AccountSafetyActivity safetyScreen() {
        accountInfo().findViewById(R.id.rl_act_account_safety).performClick();
        return next(AccountSafetyActivity.class);
    }

    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_frag_login_phone_num, phone);
        type(login, R.id.et_frag_login_phone_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_frag_login).performClick();
        Settle.all();
    }

    /** A new user of the given phone (password abc12345), signed in as the login screen leaves it. */
    static Store.User signInAs(String phone) {
        Store.User user = Backend.store().addUser(phone, "abc12345");
        AppTest.signIn(user);
        return user;
    }

    static Store.User user(String phone) {
        return Backend.store().usersByPhone.get(phone);
    }

    /** Clicks the view that shows the text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Drags the slider until the piece sits on the gap, as a user does by eye, and lets go. */
    static void slideCaptcha() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Settle.all();
        SlideVerityView picture = dialog.findViewById(R.id.iv_verity);
        SeekBar bar = dialog.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener hand = shadowOf(bar).getOnSeekBarChangeListener();
        hand.onStartTrackingTouch(bar);
        for (int p = 0; p <= 100 && (p == 0 || picture.getVerifyDistance() > 15); p++) bar.setProgress(p);
        hand.onStopTrackingTouch(bar);
        Settle.all();
    }

    /** Adds an address through the add screen and the province, city and county pickers. */
    static void addAddress(MyAddressActivity list, String name, String province, String city, String county, String detail) {
        list.findViewById(R.id.rl_act_main_my_account_create_add_bottom).performClick();
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddAddressActivity add = next(AddAddressActivity.class);
        add.findViewById(R.id.rl_act_add_address_area).performClick();
        click(next(ProvinceActivity.class).getWindow().getDecorView(), province);
        Settle.all();
        click(next(CityActivity.class).getWindow().getDecorView(), city);
        Settle.all();
        click(next(CountyActivity.class).getWindow().getDecorView(), county);
        Settle.all();
        assertEquals(province + city + county, text(add, R.id.tv_act_add_address_area));
        type(add, R.id.et_act_add_address_name, name);
        type(add, R.id.et_act_add_address_phone, "13800138000");
        type(add, R.id.et_act_add_address_detail, detail);
        add.findViewById(R.id.tv_title_end).performClick();
        Settle.all();
        assertEquals("地址添加成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Settle.all();
    }

    /** A plain request to the backend stand-in, as another client would send it: "code body". */
    static String http(String method, String path, String authorization) throws IOException {
        return AppTest.request(method, path, authorization, null);
    }

    /** The last SMS code the stand-in sent to the phone, read as its owner reads the phone. */
    /** Real-name certification from the security overview: the phone step with the texted code, then the name and ID number sent. */
    static void certifyRealName(AccountSafetyActivity safety, String phone, String name, String idNumber) throws IOException {
        safety.findViewById(R.id.rl_act_account_safety_real_certify).performClick();
        RealNameTelCertifyActivity tel = next(RealNameTelCertifyActivity.class);
        tel.findViewById(R.id.btn_real_name_get_code).performClick();
        Settle.all();
        type(tel, R.id.et_real_name_code, sms(phone));
        tel.findViewById(R.id.btn_real_name_tel_sure).performClick();
        Settle.all();
        RealNameIdentifyCertifyActivity identify = next(RealNameIdentifyCertifyActivity.class);
        type(identify, R.id.et_real_name_name, name);
        type(identify, R.id.et_real_name_code, idNumber);
        identify.findViewById(R.id.btn_real_name_identify_sure).performClick();
        Settle.all();
    }

    static String sms(String phone) throws IOException {
        return http("GET", "/stub/sms/" + phone, null).substring(4);
    }
}
