/*
 * Response adding an authorization string to the BaseRes fields, readable through getAuthorization
 * once the response has been filled.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class LoginBossRes extends BaseRes {
    private static final long serialVersionUID = 1L;
    String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
