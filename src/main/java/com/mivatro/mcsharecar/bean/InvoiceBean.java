/*
 * Holds one invoice request for display: money, header, content, recipient with phone and address,
 * creation time and status, all read only through getters.
 */
package com.mivatro.mcsharecar.bean;

/**
 * An invoice request; status "1" once invoiced.
 */
public class InvoiceBean {
    /**
     * money is a String here while ReceiptRuleBean keeps amounts as doubles, so it must be parsed
     * before any arithmetic.
     */
    private String money;
    private String billingHeader;
    private String content;
    private String person;
    private String phone;
    private String area;
    private String addressInfo;
    private String createTime;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getBillingHeader() {
        return billingHeader;
    }

    public String getContent() {
        return content;
    }

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
