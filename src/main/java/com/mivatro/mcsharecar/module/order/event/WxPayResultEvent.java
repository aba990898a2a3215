package com.mivatro.mcsharecar.module.order.event;

/**
 * Posted when WeChat answers a payment, with whether it was paid.
 */
public class WxPayResultEvent {
    private boolean success;

    /**
     * Set once here with no setter, so a posted event cannot change.
     */
    public WxPayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
