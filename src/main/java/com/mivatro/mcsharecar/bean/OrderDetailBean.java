/*
 * Holds one finished order: its number, plate, km, minutes, total price, coupon discount and
 * amount paid, plus pathList, the route's points as PathBean latitude and longitude pairs.
 */
package com.mivatro.mcsharecar.bean;

import java.util.List;

/**
 * A finished order with the points of its path.
 */
public class OrderDetailBean {
    private String orderNo;
    private String plateNumber;
    private double drivingLong;
    private int drivingTime;
    private double totalPrice;
    private double couponDiscount;
    private double payAmount;
    /**
     * pathList is null when the data carry none, so callers check for null before iterating it.
     */
    private List<PathBean> pathList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlateNumber() {
        return plateNumber;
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

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public List<PathBean> getPathList() {
        return pathList;
    }

    /**
     * A point of the path.
     */
    public static class PathBean {
        /**
         * Each point is a bare latitude and longitude pair.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
