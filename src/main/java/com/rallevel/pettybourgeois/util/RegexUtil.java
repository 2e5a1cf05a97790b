/*
 * Validates a string as a mobile number or an email address with precompiled patterns; a null
 * input gives false instead of throwing.
 */
package com.rallevel.pettybourgeois.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /** Mainland China mobile number: 11 digits starting with 13x-19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
