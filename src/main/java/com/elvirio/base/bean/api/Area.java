package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * Province or region of a country, as listed by login/globalAreaList and inside OpenCountry.areas.
 * sort is the first letter used to group the side-bar list.
 */
public class Area implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
