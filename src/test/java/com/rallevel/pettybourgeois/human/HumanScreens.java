package com.rallevel.pettybourgeois.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/** How the human-valuation tests use the screens: taps, typing, pickers, the gallery, plain requests. */
final class HumanScreens {
    private HumanScreens() {
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Settle.all();
        return activity;
    }

    /** Hands a finished picker's result back to the screen that started it. */
    static void back(Activity form, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Settle.all();
    }

    static void settleLayout() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void click(View view) {
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the row (or the text) showing exactly this text. */
    static void tap(View root, String text) {
        settleLayout();
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        click(found);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a choice in the options picker shown over the screen, and confirms it. */
    static void pickOption(Activity form, String choice) {
        tap(form.getWindow().getDecorView(), choice);
        tap(form.getWindow().getDecorView(), "确定");
    }

    /** The grid's last tile (the add tile while there is room). */
    static View lastTile(RecyclerView grid) {
        settleLayout();
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
    }

    /** Chooses 相册 in the photo dialog and picks the gallery's picture. */
    static void pickFromGallery(Activity screen) {
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_dialog);
        choices.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.URI));
        Settle.all();
    }

    /** A request as another client sends it: "code body". */
    static String post(String path, String json, String authorization) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", authorization);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return code + " " + new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The device's gallery: one picture, a small JPEG file. */
    public static class Gallery extends ContentProvider {
        static final Uri URI = Uri.parse("content://test.human.gallery/images/1");
        static File file;

        static void install(Context context) throws IOException {
            Robolectric.setupContentProvider(Gallery.class, "test.human.gallery");
            file = new File(context.getCacheDir(), "certificate.jpg");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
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
