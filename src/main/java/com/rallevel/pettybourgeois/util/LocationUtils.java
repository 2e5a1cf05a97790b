package com.rallevel.pettybourgeois.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.rallevel.pettybourgeois.bean.LocBean;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The city the device is in: the last known network (else GPS) fix, or one fresh network fix,
 * turned into a city name by the Geocoder. The callback runs on the main thread, and only when a
 * city name was found (nothing happens without the location permission, a fix or a geocoder).
 */
public class LocationUtils {

    public interface LocCallBack {
        void callBack(LocBean locBean);
    }

    @SuppressLint("MissingPermission")
    public static void netWorkLoc(Context context, final LocCallBack callBack) {
        final Context appContext = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last == null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (last != null) {
            geocode(appContext, last, callBack);
            return;
        }
        if (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                geocode(appContext, location, callBack);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    /** Looks the city up off the main thread (the Geocoder may go to the network). */
    private static void geocode(final Context context, final Location location, final LocCallBack callBack) {
        if (!Geocoder.isPresent()) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String city = cityOf(context, location);
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack(new LocBean(city, 0));
                    }
                });
            }
        }).start();
    }

    /**
     * The city name without its "市" suffix, so it is found inside the server's city names with
     * or without it ("北京" in "北京市"). Municipalities have no locality: their province-level
     * name is the city.
     */
    private static String cityOf(Context context, Location location) {
        List<Address> addresses;
        try {
            addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        String city = address.getLocality();
        if (TextUtils.isEmpty(city)) {
            city = address.getAdminArea();
        }
        if (city != null && city.length() > 1 && city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        return city;
    }
}
