package com.rallevel.pettybourgeois;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/** The device's gallery: each picture asked for is a new small JPEG, the last one answered to queries. */
public class Gallery extends ContentProvider {
    private static File file;
    private static int count;

    /** Puts a new picture in the gallery; answers its address, as a picker hands it back. */
    public static Uri picture(Context context) throws IOException {
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        file = new File(context.getCacheDir(), "picture" + ++count + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE + count);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return lastPicture();
    }

    /** The address of the last picture. */
    public static Uri lastPicture() {
        return Uri.parse("content://test.gallery/images/" + count);
    }

    /** The file of the last picture. */
    public static File lastFile() {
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
