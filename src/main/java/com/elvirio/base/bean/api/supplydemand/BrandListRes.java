/*
 * Holds the brands of the answer as one list field, next to the fields inherited from BaseRes.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of supplyDemand/brandList: the brands.
 */
public class BrandListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Brand> brandList;

    public List<Brand> getBrandList() {
        return brandList;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }
}
