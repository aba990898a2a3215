/*
 * Holds one points-shop item in full: id, title, point cost, money cost, image address and content
 * text, adding the last two to the fields of a ShopGoodsListBean row.
 */
package com.mivatro.mcsharecar.bean;

/**
 * A goods item of the points shop with its description.
 */
public class ShopGoodsDetailBean {
    private long id;
    private String title;
    private int point;
    private double money;
    private String imageAddress;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public double getMoney() {
        return money;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public String getContent() {
        return content;
    }
}
