/*
 * Holds one goods line of an inquiry as plain strings plus a map of spec entries. The quantity can
 * arrive in either qty or count, so a reader has to check both; each is text and must be parsed
 * before any arithmetic.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;
import java.util.Map;

/**
 * One goods item of a buyer inquiry (Mall/Inquiry/getListItem), as it was sent in arr_sku: sku,
 * names, brand, model, spec, quantity (qty, or count), unit and picture.
 */
public class InquiryGetListBeanItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sku;
    private String name;
    private String brand;
    private String model;
    /**
     * Spec names mapped to their values, for example "color" to "red"; the map is null until set.
     */
    private Map<String, String> spec;
    /**
     * Kept as text, so a value such as "12" needs Integer.parseInt before use, which throws on a
     * blank or non-numeric string.
     */
    private String qty;
    private String count;
    /**
     * Snake case name kept as it stands, so the getter and setter carry the underscore too.
     */
    private String min_pack_unit;
    private String picUrl;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Map<String, String> getSpec() {
        return spec;
    }

    public void setSpec(Map<String, String> spec) {
        this.spec = spec;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMin_pack_unit() {
        return min_pack_unit;
    }

    public void setMin_pack_unit(String min_pack_unit) {
        this.min_pack_unit = min_pack_unit;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
