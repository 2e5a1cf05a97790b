package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * A short toast on the application context, so it outlives the screen that shows it.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
