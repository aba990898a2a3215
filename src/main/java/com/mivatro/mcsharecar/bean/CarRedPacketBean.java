package com.mivatro.mcsharecar.bean;

import java.io.Serializable;

/**
 * The reward of a red-packet car: type 0 a coupon, 1 reward yuan of gift balance.
 */
public class CarRedPacketBean implements Serializable {
    /**
     * Integer, so a missing type stays null instead of 0, which would read as a coupon.
     */
    private Integer type;
    private CouponBean coupon;
    private double reward;

    public Integer getType() {
        return type;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public double getReward() {
        return reward;
    }
}
