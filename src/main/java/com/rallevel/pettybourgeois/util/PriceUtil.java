/*
 * Formats double amounts as strings with fixed DecimalFormat patterns, and parses strings to int
 * with a 0 fallback. Each formatter returns a literal for zero; otherwise it builds a new
 * DecimalFormat, which uses the default locale's symbols and the HALF_EVEN rounding mode.
 */
package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 价格的工具类
 */

public class PriceUtil {
    /**
     * 对除不尽的数字进行四舍五入保留四位小数 (传入Double的就是除出来的结果)
     */
    public static String format4FloatNumber(double price){
        String result;
        // -0.0 also equals 0, so it yields the literal rather than a signed "-0.0000". Example:
        // 1234.56789 becomes "1234.5679".
        if (price != 0) {
            DecimalFormat doubleInstance = new DecimalFormat("#######0.0000");
            result = doubleInstance.format(price);
        } else {
            result = "0.0000";
        }

        return result;

    }
    /**
     * 对除不尽的数字进行四舍五入保留两位小数 (传入Double的就是除出来的结果)
     */
    public static String format2FloatNumber(double price){
        String result;
        if (price != 0) {
            // Example: 3.14159 becomes "3.14", and 2.125 becomes "2.12" under HALF_EVEN rounding.
            DecimalFormat doubleInstance = new DecimalFormat("#######0.00");
            result = doubleInstance.format(price);
        } else {
            result = "0.00";
        }

        return result;

    }
    /**
     * 对除不尽的数字进行四舍五入保留两位小数 (传入Double的就是除出来的结果)
     * 带负数的
     */
    public static String formatMoneyNumber(double price){
        String result;
        if (price != 0) {
            // Groups thousands with two decimals: 1234567.891 gives "1,234,567.89" and -1234.5
            // gives "-1,234.50".
            DecimalFormat doubleInstance = new DecimalFormat("###,##0.00");
            result = doubleInstance.format(price);
        } else {
            result = "0.00";
        }

        return result;

    }
    /**
     * 对除不尽的数字进行四舍五入保留零位小数 (传入Double的就是除出来的结果)
     * 带负数的
     */
    public static String format0FloatNumber(double price){
        String result;
        if (price != 0) {
            // No decimals are kept: 2.5 rounds to "2" and 3.5 to "4" under HALF_EVEN.
            DecimalFormat doubleInstance = new DecimalFormat("#######0");
            result = doubleInstance.format(price);
        } else {
            result = "0";
        }

        return result;

    }


    /**
     * 对除不尽的数字进行四舍五入保留零位小数 (传入Double的就是除出来的结果)
     * 带负数的
     */
    public static String format3FloatNumber(double price){
        String result;
        if (price != 0) {
            // Groups thousands with no decimals: 1234567.4 gives "1,234,567".
            DecimalFormat doubleInstance = new DecimalFormat("#,###");
            result = doubleInstance.format(price);
        } else {
            result = "0";
        }

        return result;

    }
    /**
     * 通过字符串得到int 型
     */
    public static int string2Int(String str) {
        // Null, empty, non-numeric, decimal or out-of-range input all give 0, e.g. "1.5" and
        // "3000000000". A 0 result therefore cannot tell bad input from "0".
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
