/*
 * Writes debug lines under one fixed tag.
 */
package com.rallevel.pettybourgeois.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /** Debug log line. */
    public static void ttt(String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
