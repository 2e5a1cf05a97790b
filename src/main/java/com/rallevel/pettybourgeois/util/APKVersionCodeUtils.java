/*
 * Reads this app's versionName from its own package info.
 */
package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    /**
     * This app's versionName (e.g. "1.0.0"); "" when it has none.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName, or a failed lookup, gives an empty string rather
            // than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
