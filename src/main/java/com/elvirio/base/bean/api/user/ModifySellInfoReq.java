/*
 * Holds the seller's employee number, name and email together with a token kept in the
 * authorization field.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/update: employee number, name and email of the seller, and the seller token.
 */
public class ModifySellInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so an employee number keeps any leading zeros, such as "007".
     */
    private String userNo;
    private String userName;
    private String email;
    /**
     * The token rides in the body as a field, next to whatever BaseReq already holds.
     */
    private String authorization;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
