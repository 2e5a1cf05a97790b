/*
 * Adds an input filter to an EditText that rejects any inserted text containing a character other
 * than ASCII letters, digits, underscore or ideographs U+4E00–U+9FA5, showing a toast instead.
 */
package com.rallevel.pettybourgeois.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputUtil {
    //编辑框输入控制
    public static void emojiPattern(final Context context, EditText editText) {
        InputFilter input = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Judges the whole insertion: pasting "ab!" finds '!', so the filter returns an
                // empty string and nothing is inserted; returning null keeps the source text.
                if (!matcher.find()) {
                    return null;
                } else {
                    // 弹出提示
                    ToastUtil.showToast(context, "只能输入汉字,英文，数字");
                    return "";
                }
            }
        };
        // Replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{input});
    }
}
