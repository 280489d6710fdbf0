/*
 * Serializable holder of one calling code entry; the three strings are stored and returned as set,
 * and nothing is derived, so sort is not filled from countryName here.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * Country calling code for the phone code picker; sort is the first letter of countryName.
 */
public class PhoneCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String countryName;
    private String countryCode;
    /**
     * Null until a setter runs, so callers that group entries by sort must handle a missing value.
     */
    private String sort;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
