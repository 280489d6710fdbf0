package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * A country or a port of the side-bar pickers: name, bn, calling code int_tel_code (no plus sign),
 * country_bn; sort is the first letter used to group the list.
 */
public class CountryListTall implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String bn;
    private String int_tel_code;
    private String country_bn;
    private String sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getInt_tel_code() {
        return int_tel_code;
    }

    public void setInt_tel_code(String int_tel_code) {
        this.int_tel_code = int_tel_code;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
