/*
 * Holds one car's data, read only through getters, with no setters or constructor to fill it;
 * being Serializable it can be put into an Intent or Bundle, and StatusBean and LoopCarBean each
 * hold one.
 */
package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * A free car on the map: position, distance from the asked point in km, range in km.
 */
public class CarBean implements Serializable {
    private long id;
    private String carPlateNumber;
    private String carModel;
    /**
     * seatNum is an int, so a missing value reads as 0.
     */
    private int seatNum;
    private double nowLife;
    private double latitude;
    private double longitude;
    private double distance;

    public long getId() {
        return id;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public double getNowLife() {
        return nowLife;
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
