package com.rallevel.pettybourgeois;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevel.pettybourgeois.util.SPUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Base of the job tests: the backend stand-in runs for each test class, with a fresh store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static Store store;

    @BeforeClass
    public static void startBackend() {
        store = Backend.start();
    }

    /** Runs what a test's last click left posted (ButterKnife re-enables clicks on the next pass). */
    @After
    public void idleMainLooper() {
        ShadowLooper.idleMainLooper();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Signs the seed user in as the login screen leaves it: the token pair in SharedPreferences. */
    protected static Store.User signIn() {
        Store.User user = store.usersByPhone.values().iterator().next();
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", store.issueToken(user));
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
        return user;
    }

    protected static String sp(String key) {
        return (String) SPUtil.getParam(RuntimeEnvironment.getApplication(), key, "");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next activity the given one started. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
