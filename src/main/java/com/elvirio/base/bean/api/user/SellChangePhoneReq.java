/*
 * Carries the password with the new mobile number and its country code as separate strings, to
 * change the bound phone.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/updateMobile: the buyer password, the new mobile and its country code.
 */
public class SellChangePhoneReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String password;
    private String mobile;
    /**
     * Kept apart from mobile, so for code 44 and number 7000 the two fields hold "44" and "7000",
     * not one joined value.
     */
    private String countryCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
