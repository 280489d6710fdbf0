/*
 * Serializable holder of five contact strings, stored and returned unchanged with no format
 * checks.
 */
package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;

/**
 * Contact of an inquiry (Mall/Inquiry/getContactInfo).
 */
public class ContactsBean implements Serializable {
    /**
     * A fixed id keeps serialized contacts readable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String company;
    /**
     * The name keeps its underscore, and so do its getter and setter.
     */
    private String country_bn;
    /**
     * phone and email are free strings; nothing here validates them or requires either one.
     */
    private String phone;
    private String email;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
