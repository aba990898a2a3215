package com.mivatro.mcsharecar.bean;

/**
 * An entry of the activity centre list; content is the activity's HTML page.
 */
public class ActivityBean {
    /**
     * No setters; the fields can be filled only by reflection, as a JSON parser does.
     */
    private String title;
    private String imageAddress;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public String getContent() {
        return content;
    }
}
