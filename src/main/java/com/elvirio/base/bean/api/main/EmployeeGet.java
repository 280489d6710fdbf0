package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * Answer data of employee/get: the seller token and the boss token (sent as eruitoken).
 */
public class EmployeeGet implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userToken;
    private String bossToken;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getBossToken() {
        return bossToken;
    }

    public void setBossToken(String bossToken) {
        this.bossToken = bossToken;
    }
}
