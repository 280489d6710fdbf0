package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of login/sendVerifyCode: the e-mail to send the code to and what it is for
 * ("register" or "reset").
 */
public class SendVerifyCodeReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String email;
    private String type;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
