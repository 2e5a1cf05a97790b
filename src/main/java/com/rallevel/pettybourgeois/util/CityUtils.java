/*
 * Decides whether a city code belongs to a small fixed set of special codes after dropping its
 * trailing zeros.
 */
package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

public class CityUtils {
    //判断是否特殊城市
    public static boolean isSpecialCity(String cityCode) {
        if (TextUtils.isEmpty(cityCode))
            return false;
        // Trailing zeros are stripped one at a time: "440100" reduces to "4401" and matches, while
        // "110000" reduces to "11" and does not.
        if (cityCode.endsWith("0")){
            return isSpecialCity(cityCode.substring(0, cityCode.length() -1));
        }else {
            if (cityCode.equals("4401") || cityCode.equals("4419") ||
                    cityCode.equals("4406") || cityCode.equals("1101")) {
                return true;
            } else {
                return false;
            }
        }

    }
}
