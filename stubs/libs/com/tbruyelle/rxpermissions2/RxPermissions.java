/* Stand-in for RxPermissions 0.9's RxPermissions: asks Android's permission API through RxJava.
 * When subscribed it checks the permissions; the ones not granted are requested from the system
 * (ActivityCompat.requestPermissions) and reported as not granted, since no answer comes back
 * to this stand-in. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits true only when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ensure(permissions);
            }
        });
    }

    /** Emits one Permission that combines them all: granted only when every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(new Callable<Permission>() {
            @Override
            public Permission call() {
                boolean granted = ensure(permissions);
                boolean rationale = false;
                for (String permission : permissions) {
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
                }
                return new Permission(TextUtils.join(", ", permissions), granted, rationale);
            }
        });
    }

    private boolean ensure(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
