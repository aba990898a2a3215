package com.mivatro.mcsharecar.bean;

/**
 * The share message of an order's coupon link.
 */
public class WxMediaMessage {
    /**
     * Text fields only; the share carries no image.
     */
    private String title;
    private String description;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
