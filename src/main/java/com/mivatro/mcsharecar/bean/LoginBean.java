/*
 * Holds what a login returns: the member id and accessToken, the same two values AppSp reads from
 * the user preferences, plus the profile and the deposit and license flags kept as Strings.
 */
package com.mivatro.mcsharecar.bean;

/**
 * The member's profile and session after login; deposit "0" unpaid, license "2" not certified.
 */
public class LoginBean {
    /**
     * id is a long, matching the long AppSp.getMemberID returns, where -1 means nobody is logged
     * in.
     */
    private long id;
    private String accessToken;
    private String mobile;
    private String nickName;
    private String email;
    private String sex;
    private String birthday;
    private String headImg;
    private String deposit;
    private String license;

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getLicense() {
        return license;
    }
}
