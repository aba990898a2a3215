package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * The estimate of a trip from the car to a return point: km, minutes, yuan.
 */
public class PreOrderBean implements Serializable {
    /**
     * Serializable so the estimate can travel in an Intent.
     */
    private double distance;
    /**
     * Minutes: 45 is three quarters of an hour.
     */
    private int drivingTime;
    private double totalPrice;

    public double getDistance() {
        return distance;
    }

    public int getDrivingTime() {
        return drivingTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
