/*
 * Carries the old password, new password and token as plain strings for a password change; no
 * hashing, comparison or check happens here, so each field is sent exactly as it was set.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Api2/Membercenter/upPassword: old and new password as MD5 hex, and the login token.
 */
public class ChangePwdReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String oldpassword;
    private String password;
    /**
     * The token travels as a field of this request body and is null if it was not set.
     */
    private String token;

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
