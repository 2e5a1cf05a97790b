package com.rallevel.pettybourgeois;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevel.pettybourgeois.util.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        signIn(user);
        return user;
    }

    /** Signs the user in as the login screen leaves it: a new token pair in SharedPreferences. */
    public static void signIn(Store.User user) {
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_access_token", store.issueToken(user));
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "store_token_type", "bearer");
    }

    protected static String sp(String key) {
        return (String) SPUtil.getParam(RuntimeEnvironment.getApplication(), key, "");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A plain request to the backend stand-in, as another client sends it (authorization and body may be null): "code body". */
    public static String request(String method, String path, String authorization, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + path).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        if (json != null) c.setRequestProperty("Content-Type", "application/json");
        if (json != null || method.equals("POST")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                if (json != null) out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return code + " " + new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The class name of the next activity the given one started. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
