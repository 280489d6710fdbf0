/*
 * Collects sign-up fields as plain strings: email, password, verification code, two names,
 * country_bn and a phone. Nothing is trimmed, hashed or validated here, so each value is sent
 * exactly as set, and unset ones are null.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of api3/Login/register: e-mail, plain password, the e-mailed verification code, display
 * name, company name, country and phone.
 */
public class RegisterReq extends BaseReq {
    /**
     * Fixed so Java serialization can still read stored instances after fields change.
     */
    private static final long serialVersionUID = 1L;

    private String email;
    private String password;
    private String code;
    /**
     * show_name and name are two separate fields with no link between them; setting one leaves the
     * other untouched.
     */
    private String show_name;
    private String name;
    private String country_bn;
    private String phone;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
