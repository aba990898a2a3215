/*
 * Holds the six values a WeChat PayReq takes: app id, partner id, prepay id, nonce, timestamp and
 * signature, all Strings read through getters.
 */
package com.mivatro.mcsharecar.bean;

/**
 * What WeChat's PayReq needs for a payment.
 */
public class WxPayInfoBean {
    private String appId;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * timeStamp is kept as a String, so it is passed on as given with no conversion.
     */
    private String timeStamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
