package com.mivatro.mcsharecar.bean;

/**
 * A recharge option: money paid in, largessMoney given as gift balance.
 */
public class RechargeBean {
    private int id;
    private double money;
    /**
     * With money 100 and largessMoney 20, 100 goes to the balance and 20 to the gift balance.
     */
    private double largessMoney;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public double getLargessMoney() {
        return largessMoney;
    }
}
