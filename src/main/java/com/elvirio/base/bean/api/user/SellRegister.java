/*
 * Serializable bean carrying the one value session/register answers with: the seller token, set
 * and read through its accessors.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * Answer data of session/register: the seller token.
 */
public class SellRegister implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userToken;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
