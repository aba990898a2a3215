package com.mivatro.mcsharecar.bean;

/**
 * The red packet of the day's sign-in: type 0 a coupon, 1 reward yuan of gift balance.
 */
public class SignInRecordBean {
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
