package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationClientOption (com.amap.api.location), written for this
 * project's calls: one fix or a fix every interval (2000 ms unless set).
 */
public class AMapLocationClientOption {

    /**
     * The stand-in always asks both the GPS and the network provider.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // The mode is dropped here; AMap's option keeps it.
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
