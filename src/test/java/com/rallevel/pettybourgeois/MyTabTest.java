package com.rallevel.pettybourgeois;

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

import com.rallevel.pettybourgeois.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.WalletState;

/** Base of the wallet, checkout and order tests: screens reached from the My tab, lists, popups and the pay keypad. */
public abstract class MyTabTest extends AppTest {
    /** The intent of the last screen opened with next(). */
    protected static Intent lastIntent;

    protected static WalletState wallet() {
        return store.state(WalletState.class);
    }

    /** Starts the app, opens the My tab and taps a row; returns the screen it opens. */
    protected static <T extends Activity> T fromMyTab(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        main.findViewById(R.id.rb_main_my).performClick();
        Settle.all();
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** Opens the screen the given one started last (asserting which), as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), lastIntent == null ? null : lastIntent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, lastIntent).setup().get();
        Settle.all();
        return opened;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        Settle.all();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** Taps the clickable view showing the given text. */
    protected static void clickText(View root, String label) {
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
    protected static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) fail("no popup showing; last toast: " + toast());
        return pop.getContentView();
    }

    /** Types the pay password on the keypad of the password popup now showing. */
    protected static void typePayPassword(String digits) {
        View pop = popup();
        for (char d : digits.toCharArray()) tap(pop, String.valueOf(d));
        Settle.all();
    }

    /** The view of the fragment of the given class in the activity. */
    protected static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row views of a list, laid out. */
    protected static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Lets pending calls and other threads' posts finish until the condition holds. */
    protected static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Settle.all();
        }
        if (!done.getAsBoolean()) fail("condition not reached; last toast: " + toast());
    }
}
