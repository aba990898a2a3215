package com.mivatro.mcsharecar.bean;

/**
 * The home screen's activity pop-up; status "1" shows it.
 */
public class NewActivityBean {
    /**
     * Compare with "1".equals(status), which is false for null.
     */
    private String status;
    private String imageAddress;
    private String content;

    public String getStatus() {
        return status;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public String getContent() {
        return content;
    }
}
