/*
 * Throttles repeated network requests by remembering when each kind was last allowed, stored in
 * SPUtil preferences under one key per kind. Each check compares the stored time with now: inside
 * its interval it returns false; otherwise it stores now and returns true. Because the call itself
 * consumes the slot, it should be made only when the request will really be sent. An exception
 * inside the timed part also returns true.
 */
package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

import com.rallevel.pettybourgeois.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按时间间隔判断是否需要重新请求数据
 */

public class RequestTimeUtils {

    // 三个小时的时间
    private static final long REQUEST_CITY_TIME = 3 * 60 * 60 * 1000;
    /**
     * This also spans three hours, 10,800,000 ms. The half-hour values are 1,800,000 ms and the
     * two-hour value is 7,200,000 ms.
     */
    private static final long REQUEST_USER_INFO = 3 * 60 * 60 * 1000;
    // 半个小时
    private static final long REQUEST_LOGIN_TIME = 30 * 60 * 1000;
    // 半个小时
    private static final long REQUEST_INFO_TIME = 30 * 60 * 1000;
    // 2个小时
    private static final long REQUEST_FREE_TIME = 2 * 60 * 60 * 1000;

    private static final String KEY_REQUEST_LOGIN_DATA = "key_request_login_data";
    private static final String KEY_REQUEST_INFO_DATA = "key_request_info_data";
    public static final String KEY_REQUEST_CURRENT_CITY_DATA = "key_request_current_city_data";
    private static final String KEY_REQUEST_USER_INFO = "key_request_user_info";
    private static final String KEY_REQUEST_FREE_TIME = "key_request_free_time";


    public static boolean ISREQUESTCITY(String cityCode) {

        // An empty code never triggers a request and leaves the stored time unchanged.
        if (TextUtils.isEmpty(cityCode)) {
            return false;
        }

        try {
            String currentCityInfo = (String) SPUtil.getParam(MyApplication.getMyApplication(), "evs_cur_choose_city",
                 "");
            if(!TextUtils.isEmpty(currentCityInfo)){
                try {
                    JSONObject jsonObject = new JSONObject(currentCityInfo);
                    String cityName = jsonObject.getString("CityName");
                    // A stored city whose CityName differs from the argument forces a request at
                    // once, without touching the timestamp. Bad JSON or a missing CityName key
                    // only logs and falls through to the time check.
                    if(!TextUtils.equals(cityName,cityCode)){
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A missing entry reads as 0, so the first check ever passes. Example: with stored
            // 1,000,000 and now 5,000,000 the gap is 4,000,000 ms, under three hours, so the
            // result is false.
            long oldTime = (long) SPUtil.getParam(MyApplication.getMyApplication(), KEY_REQUEST_CURRENT_CITY_DATA, (long) 0);
            long nowTime = System.currentTimeMillis();
            if ((nowTime - oldTime) < REQUEST_CITY_TIME) {
                return false;
            }
            SPUtil.setParam(MyApplication.getMyApplication(), KEY_REQUEST_CURRENT_CITY_DATA, nowTime);
            return true;
        } catch (Exception e) {
            return true;
        }

    }

    /**
     * @return 判断用户是否请求数据
     */
    public static boolean ISREQUESTLOGINTIME() {

        try {
            long oldTime = (long) SPUtil.getParam(MyApplication.getMyApplication(), KEY_REQUEST_LOGIN_DATA, (long) 0);
            long nowTime = System.currentTimeMillis();
            if ((nowTime - oldTime) < REQUEST_LOGIN_TIME) {
                return false;
            }
            SPUtil.setParam(MyApplication.getMyApplication(), KEY_REQUEST_LOGIN_DATA, nowTime);
            return true;
        } catch (Exception e) {
            return true;
        }

    }

    /**
     *  // 判断awardInfo 信息
     */
    public static boolean ISREQUESTINFO() {

        try {
            long oldTime = (long) SPUtil.getParam(MyApplication.getMyApplication(), KEY_REQUEST_INFO_DATA, (long) 0);
            long nowTime = System.currentTimeMillis();
            if ((nowTime - oldTime) < REQUEST_INFO_TIME) {
                return false;
            }
            SPUtil.setParam(MyApplication.getMyApplication(), KEY_REQUEST_INFO_DATA, nowTime);
            return true;
        } catch (Exception e) {
            return true;
        }

    }
    /**
     * // 判断是否关闭评估单接口 的免费评估倒计时
     */
    public static boolean ISREQUESTFREETIME() {

        try {
            long oldTime = (long) SPUtil.getParam(MyApplication.getMyApplication(), KEY_REQUEST_FREE_TIME, (long) 0);
            long nowTime = System.currentTimeMillis();
            if ((nowTime - oldTime) < REQUEST_FREE_TIME) {
                return false;
            }
            SPUtil.setParam(MyApplication.getMyApplication(), KEY_REQUEST_FREE_TIME, nowTime);
            return true;
        } catch (Exception e) {
            return true;
        }

    }

    public static boolean ISREQUESTUSETINFO() {
        // The refresh_role flag forces one request and is cleared at once, so only the next call
        // sees it. This path does not update KEY_REQUEST_USER_INFO.
        boolean refreshRole = (boolean) SPUtil.getParam(MyApplication.getMyApplication(), "refresh_role", false);
        if(refreshRole) {
            SPUtil.setParam(MyApplication.getMyApplication(), "refresh_role", false);
            return true;
        }
        try {
            long oldTime = (long) SPUtil.getParam(MyApplication.getMyApplication(), KEY_REQUEST_USER_INFO, (long) 0);
            long nowTime = System.currentTimeMillis();
            if ((nowTime - oldTime) < REQUEST_USER_INFO) {
                return false;
            }
            SPUtil.setParam(MyApplication.getMyApplication(), KEY_REQUEST_USER_INFO, nowTime);
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
