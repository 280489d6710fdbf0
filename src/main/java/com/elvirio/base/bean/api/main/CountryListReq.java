package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Mall/dict/CountryList (name filters by part of the name) and of the port list
 * (country is the country name).
 */
public class CountryListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String name;
    private String country;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
