/*
 * Response wrapper carrying a list of GoodsSpecification entries in data; the list is stored and
 * returned as given, so it stays null if never set.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * 商品规格
 */
public class GoodsSpecificationRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    List<GoodsSpecification> data;

    public List<GoodsSpecification> getData() {
        return data;
    }

    public void setData(List<GoodsSpecification> data) {
        this.data = data;
    }
}
