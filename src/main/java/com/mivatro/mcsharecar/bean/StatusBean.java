/*
 * Holds the member's current business in one flat object: status and orderID, reserveTime, the
 * CarBean, trip km and minutes, and the bill fields from totalPrice to carRedPacket, shaped like
 * FinishOrderBean's. It is Serializable, as are CarBean, CarRedPacketBean and its CouponBean, so
 * the whole object can be put into an Intent.
 */
package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * The member's current business: status "1" a reservation (reserveTime in ms), "2" a trip, "3" an unpaid order with its bill.
 */
public class StatusBean implements Serializable {
    private String status;
    /**
     * orderID is a String, while OrderListBean.OrderBean keeps its id as a long.
     */
    private String orderID;
    private long reserveTime;
    private CarBean car;
    private double distance;
    private int drivingTime;
    private double totalPrice;
    private double crossBridgeAmount;
    private double couponDiscount;
    private double payAmount;
    private double allDiscount;
    private String allDiscountContent;
    private CarRedPacketBean carRedPacket;

    public String getStatus() {
        return status;
    }

    public String getOrderID() {
        return orderID;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public CarBean getCar() {
        return car;
    }

    public double getDistance() {
        return distance;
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
