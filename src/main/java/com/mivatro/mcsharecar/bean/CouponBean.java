package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * A member's coupon: amount off an order, validTime the last day, status "0" unused, "1" used.
 */
public class CouponBean implements Serializable {
    private String title;
    /**
     * In yuan, as a double.
     */
    private double amount;
    private String content;
    private String validTime;
    /**
     * A String: compare with "0".equals(status); == compares references.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getStatus() {
        return status;
    }
}
