/*
 * Holds an email, a verification code and a new password for a reset request, all plain strings
 * stored as given.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of login/resetPassword: e-mail, the e-mailed verification code and the new plain
 * password.
 */
public class ResetPasswordReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String email;
    private String code;
    /**
     * The password is not hashed or compared here; whatever string is set is what the request
     * carries.
     */
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
