/*
 * Carries the bill shown after a car is returned: plate, model, seats and range, trip km and
 * minutes, and the money fields from totalPrice through payAmount. It is Serializable, and so are
 * the CarRedPacketBean it holds and that bean's CouponBean, so the whole bill can be passed in an
 * Intent.
 */
package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * The bill of a returned car; the order stays unpaid until paid.
 */
public class FinishOrderBean implements Serializable {
    private String plateNumber;
    private double maxLife;
    private int seatNum;
    private String model;
    private double drivingLong;
    private int drivingTime;
    private double totalPrice;
    private double crossBridgeAmount;
    /**
     * couponDiscount and allDiscount are separate fields and this class computes nothing, so
     * payAmount is taken as given rather than derived from them.
     */
    private double couponDiscount;
    private double payAmount;
    private double allDiscount;
    private String allDiscountContent;
    private CarRedPacketBean carRedPacket;

    public String getPlateNumber() {
        return plateNumber;
    }

    public double getMaxLife() {
        return maxLife;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public String getModel() {
        return model;
    }

    public double getDrivingLong() {
        return drivingLong;
    }

    public int getDrivingTime() {
        return drivingTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getCrossBridgeAmount() {
        return crossBridgeAmount;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getAllDiscount() {
        return allDiscount;
    }

    public String getAllDiscountContent() {
        return allDiscountContent;
    }

    public CarRedPacketBean getCarRedPacket() {
        return carRedPacket;
    }
}
