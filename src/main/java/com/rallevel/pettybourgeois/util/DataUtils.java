/*
 * Reads and writes two app-wide preferences through SPUtil with the application context: a
 * first-use flag that defaults to true, and a location reject counter that defaults to 1.
 */
package com.rallevel.pettybourgeois.util;

import com.rallevel.pettybourgeois.MyApplication;

public class DataUtils {
    public static final boolean isFirstLogin(){
        return (boolean) SPUtil.getParam(MyApplication.getMyApplication(), "firstUse", true);
    }

    public static final Integer getMainLocRejectNum(){
        return (Integer) SPUtil.getParam(MyApplication.getMyApplication(), "main_location_reject_num", 1);
    }

    public static final void setMainLocRejectNum(int value){
        SPUtil.setParam(MyApplication.getMyApplication(), "main_location_reject_num", value);
    }
}
