/*
 * Checks whether a numeric id belongs to a fixed set of four codes, and copies a tracking number
 * to the clipboard with a confirmation toast.
 */
package com.rallevel.pettybourgeois.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ReportUtils {

    public static boolean check2ChooseReport(int customId) {
        boolean has2ChooseReport = false;
        // 超过四位的编码去掉末两位后再比较
        if (customId > 9999) {
            // Example: 440106 becomes 4401 and matches, while 44010 becomes 440 and does not.
            customId = customId / 100;
        }

        if (customId == 4401 || customId == 4419 || customId == 4406 || customId == 1101) {
            has2ChooseReport = true;
        }

        return has2ChooseReport;
    }

    /**
     * 快递单号粘贴
     */
    public static void copy(Context context, String trackNo) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(trackNo + "");
        ToastUtil.showToast(context, "快递单号已经复制到剪切板");
    }

}
