package com.mivatro.mcsharecar.bean;

import java.util.List;

/**
 * A page of the points shop.
 */
public class ShopGoodsListBean {
    /**
     * One page of goods.
     */
    private List<ShopGoods> resultList;

    public List<ShopGoods> getResultList() {
        return resultList;
    }

    /**
     * A goods row: points and money it costs.
     */
    public static class ShopGoods {
        /**
         * The same id as ShopGoodsDetailBean's for the same goods.
         */
        private long id;
        private String title;
        private int point;
        private double money;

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
    }
}
