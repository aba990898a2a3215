/*
 * Holds one insurance offer, with an int id, title, amount and content text, all read through
 * getters and with nothing in the class to set them.
 */
package com.mivatro.mcsharecar.bean;

/**
 * An insurance offered before a trip.
 */
public class InsuranceBean {
    private int id;
    private String title;
    private double amount;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }
}
