/*
 * Pairs the login token with the buyer id, both as strings, to ask for one buyer's record.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Mall/Membercenter/getUserInfo: the login token and the buyer id.
 */
public class MyInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String token;
    /**
     * Snake case name kept as it stands, so its accessors are getBuyer_id and setBuyer_id.
     */
    private String buyer_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }
}
