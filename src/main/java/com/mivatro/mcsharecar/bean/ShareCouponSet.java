package com.mivatro.mcsharecar.bean;

/**
 * Whether a finished order may share a coupon link: status "1" shows the share button.
 */
public class ShareCouponSet {
    /**
     * Compare with "1".equals(status), which is false for null.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
