package com.mivatro.mcsharecar.bean;

/**
 * The member's wallet; refund "1" while a deposit refund is under review.
 */
public class MyWalletBean {
    private double balance;
    private double largessBalance;
    private int point;
    /**
     * A whole number, unlike the double balances.
     */
    private int deposit;
    /**
     * Compare with "1".equals(refund), which is false for null.
     */
    private String refund;

    public double getBalance() {
        return balance;
    }

    public double getLargessBalance() {
        return largessBalance;
    }

    public int getPoint() {
        return point;
    }

    public int getDeposit() {
        return deposit;
    }

    public String getRefund() {
        return refund;
    }
}
