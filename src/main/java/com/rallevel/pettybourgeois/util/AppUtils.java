/*
 * Builds the privacy-policy page URL from a fixed server address by cutting off its port and
 * appending the page path.
 */
package com.rallevel.pettybourgeois.util;

import android.text.TextUtils;

/**
 * APP工具类
 */
public class AppUtils {
    /**
     * 隐私协议url
     */
    public static String getPrivacyUrl(){
        String serverUrl = "http://www.service.example:30006/";
        if(TextUtils.isEmpty("http://www.service.example:30006/"))serverUrl = "http://www.service.example/userprivacy.html";
        if (serverUrl.contains(":")){
            int index = serverUrl.lastIndexOf(":");
            if (index > 4){
                serverUrl = serverUrl.substring(0,index);
            }
        }
        if(!serverUrl.contains("/userprivacy.html")){
            serverUrl += "/userprivacy.html";
        }
        return serverUrl;
    }
}
