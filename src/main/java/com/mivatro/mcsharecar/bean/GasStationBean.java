/*
 * Holds one gas station's name, address, coordinates and distance in km, read only through
 * getters; unlike CarBean it is not Serializable, so it cannot go into an Intent as a Serializable
 * extra.
 */
package com.mivatro.mcsharecar.bean;

/**
 * A gas station near the member's car, distance in km.
 */
public class GasStationBean {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private double distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }
}
