package com.rallevel.pettybourgeois.util;

import android.os.Environment;

public class FileUtil {

    /** Path of the device's built-in shared storage (the primary external storage). */
    public static String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
