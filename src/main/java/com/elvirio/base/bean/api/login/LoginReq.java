/*
 * Holds the email and password of a login as plain strings; this class neither hashes nor checks
 * them, so they are sent as set.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of api3/Login/login: email and password of the account.
 */
public class LoginReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
