/*
 * Holds one page of orders in resultList; each OrderBean row carries its id, status code, number,
 * end time, car plate, brand and model, minutes driven, distance and insurance amount.
 */
package com.mivatro.mcsharecar.bean;

import java.util.List;

/**
 * A page of the member's orders.
 */
public class OrderListBean {
    /**
     * resultList stays null when the page has no such entry, so callers check for null before
     * adding it to an adapter.
     */
    private List<OrderBean> resultList;

    public List<OrderBean> getResultList() {
        return resultList;
    }

    /**
     * An order row; status "0" unpaid, "1" done, "2" reserved or running.
     */
    public static class OrderBean {
        private long id;
        private String status;
        private String orderNo;
        private String endTime;
        private String carPlateNumber;
        private String carBrandName;
        private String carModel;
        private int drivingTime;
        /**
         * drivingLong is a String here, unlike the double in OrderDetailBean, so it is shown as
         * given and must be parsed before any sum.
         */
        private String drivingLong;
        private double insuranceAmount;

        public long getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public String getCarModel() {
            return carModel;
        }

        public int getDrivingTime() {
            return drivingTime;
        }

        public String getDrivingLong() {
            return drivingLong;
        }

        public double getInsuranceAmount() {
            return insuranceAmount;
        }
    }
}
