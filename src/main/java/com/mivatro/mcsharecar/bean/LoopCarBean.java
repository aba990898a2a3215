/*
 * Holds one snapshot of a running trip: engine state, km, minutes, hire type and price, bridge
 * tolls, total price and the CarBean being driven. It has no setters, so each new snapshot needs a
 * new object.
 */
package com.mivatro.mcsharecar.bean;

/**
 * A running trip so far: km, minutes, hire price, bridge tolls, total; powerOn "0" is engine off.
 */
public class LoopCarBean {
    private String powerOn;
    private double distance;
    private int drivingTime;
    private String hireType;
    private double hirePrice;
    private double crossBridgeAmount;
    private double totalPrice;
    /**
     * car stays null when the data leave it out, and getCar then returns null.
     */
    private CarBean car;

    public String getPowerOn() {
        return powerOn;
    }

    public double getDistance() {
        return distance;
    }

    public int getDrivingTime() {
        return drivingTime;
    }

    public String getHireType() {
        return hireType;
    }

    public double getHirePrice() {
        return hirePrice;
    }

    public double getCrossBridgeAmount() {
        return crossBridgeAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public CarBean getCar() {
        return car;
    }
}
