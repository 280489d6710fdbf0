package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Api3/Login/retrievalEmail: the email of the account.
 */
public class ForgetPwdReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
