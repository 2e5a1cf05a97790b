/*
 * Provides two helpers: one colors a value inside a label dark gray, and the other collects the
 * file paths of one type from an order detail's file list.
 */
package com.rallevel.pettybourgeois.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.rallevel.pettybourgeois.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CommonalityUtils {
    public static SpannableString getSpan(String allString,int startNum,String value){
        SpannableString spannableString = new SpannableString(allString);
        // The value itself is never inserted; only its length sets the span end, so allString must
        // already contain it at startNum. An empty value counts as "--", which is two characters.
        if (TextUtils.isEmpty(value)){
            value = "--";
        }
        //得到要更改的字符
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3c3c3c")), startNum,
                startNum + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static List imageFilter(List<OrderDetailBean.DataBean.FilePathsBean> list,int fileType){
        List<String> urls = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (list != null && list.size() > 0){
            for (OrderDetailBean.DataBean.FilePathsBean filePathsBean :
                    list) {
                if (filePathsBean.FileType == fileType){
                    urls.add(filePathsBean.FilePath);
                }
            }
        }
        return urls;
    }
}
