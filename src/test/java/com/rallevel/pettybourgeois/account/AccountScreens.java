package com.rallevel.pettybourgeois.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.slide_ver.SlideVerityView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", Backend.store().issueToken(user));
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
        return user;
    }

    static Store.User user(String phone) {
        return Backend.store().usersByPhone.get(phone);
    }

    /** Opens the screen the app started last, as Android would, after checking which one it is. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Settle.all();
        return activity;
    }

    static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view that shows the text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + path).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        if (method.equals("POST")) {
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return code + " " + new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The last SMS code the stand-in sent to the phone, read as its owner reads the phone. */
    static String sms(String phone) throws IOException {
        return http("GET", "/stub/sms/" + phone, null).substring(4);
    }

    /** The device's gallery: one picture, a small JPEG file. */
    public static class Gallery extends ContentProvider {
        static final Uri URI = Uri.parse("content://test.gallery/images/1");
        static File file;

        static File picture(Context context) throws IOException {
            Robolectric.setupContentProvider(Gallery.class, "test.gallery");
            file = new File(context.getCacheDir(), "avatar.jpg");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
