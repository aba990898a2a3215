/*
 * Holds one guide article's int id and title, readable only through getters.
 */
package com.mivatro.mcsharecar.bean;

/**
 * A usage-guide article title.
 */
public class GuideBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
