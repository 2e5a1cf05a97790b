/*
 * Keeps a static registry of live activities. Base activities add themselves in onCreate and
 * remove themselves in onDestroy. finishAll acts as a logout: it blanks the stored login, token,
 * wallet and selection preferences, then finishes every registered activity.
 */
package com.rallevel.pettybourgeois.base;

import android.app.Activity;

import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityController {
    /**
     * Shared by all activities on the main thread. An entry stays until that activity's onDestroy
     * calls removeActivity, so activities that are finishing but not yet destroyed are still
     * listed.
     */
    public static List<Activity> activities = new ArrayList<>();


    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // The preferences are reset before any activity is asked to finish.
        SPUtil.setParam(MyApplication.getMyApplication(), "userInfo", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "store_access_token", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "store_token_type", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "store_refresh_token", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "wallet_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "evs_cur_choose_city", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "quick_prop_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "quick_ban_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "quick_room_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "quick_area", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "default_prop_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "default_ban_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "default_room_data", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "default_area", "");
        SPUtil.setParam(MyApplication.getMyApplication(), "company_wallet", "");
        for (Activity activity : activities) {
            // Skips activities already finishing, so finish is requested at most once for each.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
