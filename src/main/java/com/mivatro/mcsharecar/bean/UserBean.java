/*
 * Holds the member's editable profile: mobile, nickname, email, sex, birthday, head image and
 * license state, all Strings with getters only; unlike LoginBean it has no id, token or deposit.
 */
package com.mivatro.mcsharecar.bean;

/**
 * The member's profile; birthday in epoch ms, sex "1"/"2", license "0" under review.
 */
public class UserBean {
    private String mobile;
    private String nickName;
    private String email;
    private String sex;
    private String birthday;
    private String headImg;
    private String license;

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

    public String getLicense() {
        return license;
    }
}
