package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;

/**
 * Product of cart lines, a value of ShoppingcarListBean.infoAry (keyed by spu): spu, name and
 * brand.
 */
public class InfoAryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String spu;
    private String name;
    private String brand;

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
