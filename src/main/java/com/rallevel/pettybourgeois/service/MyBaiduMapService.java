/*
 * Declares an Android Service with a public no-argument constructor so the Android system can
 * instantiate it.
 */
package com.rallevel.pettybourgeois.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyBaiduMapService extends Service {

    public MyBaiduMapService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
