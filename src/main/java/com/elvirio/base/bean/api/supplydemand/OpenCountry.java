/*
 * Pairs a country id and name with the list of Area objects inside it, as one element of the
 * country list.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.Area;

import java.io.Serializable;
import java.util.List;

/**
 * A country open for business, with its areas (login/countryList).
 */
public class OpenCountry implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it reads 0 before it is set.
     */
    private long countryId;
    private String countryName;
    /**
     * Held as the list given to the setter, without a copy, and null until set.
     */
    private List<Area> areas;

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }
}
