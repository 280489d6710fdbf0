/*
 * Carries the new phone as one string joined from country code and number, along with the login
 * token.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of api3/Membercenter/upUserInfo: the new phone ("code-number") and the login token.
 */
public class ModifyMyInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * For example code 44 and number 7000 give "44-7000".
     */
    private String official_phone;
    private String token;

    public String getOfficial_phone() {
        return official_phone;
    }

    public void setOfficial_phone(String official_phone) {
        this.official_phone = official_phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
