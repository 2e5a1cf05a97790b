package com.rallevel.pettybourgeois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** How the tests use the screens as a user does: read and type text, tap views and rows. */
public final class Screens {
    private Screens() {
    }

    /** Opens the screen the given one started last, as Android would, after checking which one it is. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    /** Opens the screen the app started last, as Android would, after checking which one it is. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Settle.all();
        return activity;
    }

    /** The class name of the screen the app started last, or null. */
    public static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The fragment of the given class the activity holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Confirms the two-button dialog showing. */
    public static void sure() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure));
    }

    /** Lets the lists lay out their rows. */
    public static void settleLayout() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A tap, then the main looper run (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the row (or the text) showing exactly this text. */
    public static void tap(View root, String text) {
        settleLayout();
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        click(found);
    }

    /** The view on screen showing exactly this text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
