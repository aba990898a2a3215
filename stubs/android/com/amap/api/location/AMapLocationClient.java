package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stand-in for AMap location's AMapLocationClient (com.amap.api.location), written for this
 * project's calls: it reads the device's own location (the platform LocationManager, GPS and
 * network providers) and hands each fix to the listener on the main thread, once or every
 * interval as the option says. Without the location permission it answers one AMapLocation with
 * error code 12.
 */
public class AMapLocationClient {

    private final LocationManager mManager;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final LocationListener mPlatformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mOption.isOnceLocation()) {
                stopLocation();
            }
            if (mListener != null) {
                mListener.onLocationChanged(new AMapLocation(location));
            }
        }

        // Abstract before Android 10.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        try {
            mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.getInterval(), 0,
                    mPlatformListener, Looper.getMainLooper());
            mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mOption.getInterval(), 0,
                    mPlatformListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            if (mListener != null) {
                mListener.onLocationChanged(new AMapLocation(12, "缺少定位权限"));
            }
        }
    }

    public void stopLocation() {
        mManager.removeUpdates(mPlatformListener);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
