/*
 * Carries an inquiry contact as six independent string fields that are set and read one by one.
 * Nothing ties the fields together or validates them, and an unset field stays null.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * Contact filled in for an inquiry (arr_contact); phone_country is the calling code of phone.
 */
public class ArrContact implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String company;
    private String country_bn;
    private String email;
    /**
     * Held apart from phone, so a full number is the pair of the two fields; neither setter joins
     * or trims them.
     */
    private String phone_country;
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

    public String getPhone_country() {
        return phone_country;
    }

    public void setPhone_country(String phone_country) {
        this.phone_country = phone_country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
