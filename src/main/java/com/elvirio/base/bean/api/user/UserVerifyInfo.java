/*
 * Serializable bean holding one seller (employee) record that session/getByBid returns for a
 * buyer; each field is set and read through a plain getter and setter, with no checks or
 * conversion.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * Seller (employee) record of a buyer (session/getByBid). verifyStatus: 2 approving, 3 approved,
 * 4 rejected, 5 to be filled in.
 */
public class UserVerifyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so a record without a status keeps null here.
     */
    private Integer verifyStatus;
    private String userToken;
    private String userNo;
    private String name;
    private String email;
    private String mobile;

    /**
     * Returns null when no status was set, so compare it with the status codes before unboxing it
     * into an int, which would throw NullPointerException.
     */
    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
