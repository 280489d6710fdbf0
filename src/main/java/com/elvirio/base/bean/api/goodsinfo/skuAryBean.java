/*
 * Every field is a String with a getter and setter that store it unchanged, so unset fields read
 * as null and nothing here checks that id, sku and spu agree with each other.
 */
package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;

/**
 * Sku of a cart line, a value of ShoppingcarListBean.skuAry (keyed by the line id): line id, sku,
 * spu, quantity, name, model and packing unit.
 */
public class skuAryBean implements Serializable {
    /**
     * Explicit so Java serialization keeps accepting stored instances when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String sku;
    private String spu;
    /**
     * The quantity is text, not a number; arithmetic on it needs parsing first, and parsing null
     * or empty text throws NumberFormatException.
     */
    private String qty;
    private String name;
    private String model;
    private String min_pack_unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMin_pack_unit() {
        return min_pack_unit;
    }

    public void setMin_pack_unit(String min_pack_unit) {
        this.min_pack_unit = min_pack_unit;
    }
}
