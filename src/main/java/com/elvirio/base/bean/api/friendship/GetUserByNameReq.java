/*
 * Request type adding two strings to BaseReq, both stored and returned unchanged.
 */
package com.elvirio.base.bean.api.friendship;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/getUserByName: the user name (phone) and its country code.
 */
public class GetUserByNameReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String userName;
    /**
     * Kept apart from userName and never joined to it here, so the same number under two country
     * codes makes two distinct requests.
     */
    private String countryCode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
