package com.mivatro.mcsharecar.bean;

/**
 * How much may still be invoiced, the least per invoice, and the rule's title and text.
 */
public class ReceiptRuleBean {
    private double money;
    /**
     * With money 35 and minMoney 50, the remaining 35 is below the least per invoice, so no
     * invoice fits.
     */
    private double minMoney;
    private String name;
    private String rule;

    public double getMoney() {
        return money;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }
}
