package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of session/register: the buyer id, the mobile and the password of the new seller record.
 */
public class SellIdentityReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String bid;
    private String mobile;
    private String password;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
