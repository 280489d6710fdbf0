/*
 * Holds an inquiry contact as five strings with plain accessors and no validation. Unlike
 * ArrContact it has no separate calling-code field, so a country prefix, if any, can only be
 * carried inside phone.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * Contact of an inquiry as the agent form sends it (contact).
 */
public class Contact implements Serializable {
    /**
     * Fixed at 1 whatever fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String company;
    private String country_bn;
    private String email;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
