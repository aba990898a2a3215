/*
 * Holds one parking place near the member's car: name, address, coordinates and distance in km,
 * the same fields as GasStationBean, read only through getters.
 */
package com.mivatro.mcsharecar.bean;

/**
 * A parking place near the member's car, distance in km.
 */
public class ParkNearBean {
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
