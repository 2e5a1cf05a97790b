/*
 * Wraps a string in a SpannableString whose characters from index from up to index to are drawn in
 * a color resource.
 */
package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 颜色转换工具
 *
 */
public class ColorUtils {

    public static SpannableString setColor(Context context, int colorId, String str, int from, int to) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Only the end is clamped to the string length; a negative or too-large from still makes
        // setSpan throw.
        if (to > str.length()) {
            to = str.length();
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(ActivityCompat.getColor(context, colorId)), from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
