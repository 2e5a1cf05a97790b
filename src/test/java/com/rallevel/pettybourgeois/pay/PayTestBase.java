package com.rallevel.pettybourgeois.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.OrderState;
import backend.Store;
import backend.WalletState;

/** Helpers of the checkout and order tests: each test signs in a user of its own. */
abstract class PayTestBase extends AppTest {
    private static int users;

    static WalletState wallet() {
        return store.state(WalletState.class);
    }

    static OrderState orders() {
        return store.state(OrderState.class);
    }

    /** A newly registered user, signed in as the login screen leaves one (its wallet is empty). */
    static Store.User newUser() {
        Store.User user = store.addUser(String.format("1390000%04d", ++users), "abc12345");
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", store.issueToken(user));
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "user_assets_info", "");
        return user;
    }

    /** An order of the given type waiting for payment, as the placing screens leave one. */
    static OrderState.Order placeOrder(Store.User u, int type, double amount, String name) {
        OrderState.Record rec = orders().addRecord(u, type);
        rec.FullName = name;
        rec.CityName = "示例市";
        rec.BuildArea = 90;
        return orders().create(u, type, rec, amount);
    }

    /** Starts the app, opens the My tab and taps a row; returns the screen it opens. */
    static <T extends Activity> T fromMyTab(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        main.findViewById(R.id.rb_main_my).performClick();
        Settle.all();
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** Opens the screen the given one started last (asserting which), as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        Settle.all();
        return opened;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Settle.all();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the clickable view showing the given text. */
    static void clickText(View root, String label) {
        if (!tap(root, label)) fail("nothing to tap showing " + label);
        Settle.all();
    }

    private static boolean tap(View v, String label) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The popup window showing now. */
    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) fail("no popup showing; last toast: " + toast());
        return pop.getContentView();
    }

    /** Types the pay password on the keypad of the password popup now showing. */
    static void typePayPassword(String digits) {
        View pop = popup();
        for (char d : digits.toCharArray()) tap(pop, String.valueOf(d));
        Settle.all();
    }

    /** Lets the checkout's "processing" wait (5 seconds) pass. */
    static void waitProcessing() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Settle.all();
    }

    /** The view of the fragment of the given class in the activity. */
    static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row views of a list, laid out. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Lets pending calls and other threads' posts finish until the condition holds. */
    static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Settle.all();
        }
        if (!done.getAsBoolean()) fail("condition not reached; last toast: " + toast());
    }
}
