package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationListener (com.amap.api.location), written for this
 * project's calls.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
