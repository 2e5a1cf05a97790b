package com.rallevel.pettybourgeois.wallet;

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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import backend.WalletState;

/** Helpers of the wallet and invoice job tests: each test signs in a user of its own. */
abstract class WalletTestBase extends AppTest {
    private static int users;
    /** The intent of the last screen opened with next(). */
    static Intent lastIntent;

    static WalletState wallet() {
        return store.state(WalletState.class);
    }

    /** A newly registered user, signed in as the login screen leaves one (its wallet is empty). */
    static Store.User newUser() {
        Store.User user = store.addUser(String.format("1370000%04d", ++users), "abc12345");
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", store.issueToken(user));
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
        return user;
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
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), lastIntent == null ? null : lastIntent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, lastIntent).setup().get();
        Settle.all();
        return opened;
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    static void returnTo(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Settle.all();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Settle.all();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Taps the clickable view showing the given text. */
    static void clickText(View root, String label) {
        if (!tap(root, label)) fail("nothing to tap showing " + label);
        Settle.all();
    }

    private static boolean tap(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** Types the pay password on the keypad of the password popup now showing. */
    static void typePayPassword(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null) fail("no pay password popup; last toast: " + toast());
        for (char d : digits.toCharArray()) tap(pop.getContentView(), String.valueOf(d));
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
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Lets pending calls and other threads' posts finish until the condition holds. */
    static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Settle.all();
        }
        if (!done.getAsBoolean()) fail("condition not reached");
    }
}
