/*
 * Holds one inquiry line as plain strings, with one getter and one setter for each field and no
 * checks. Any value, null or empty included, is stored and returned as given. It implements
 * Serializable directly rather than extending a base class.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * One item of an inquiry (arr_sku / sku_list): sku, names, model, brand, unit, quantity and
 * remarks.
 */
public class ARRSKuBean implements Serializable {
    /**
     * Fixed at 1, so Java serialization still treats older streams as compatible after fields are
     * added or removed, unless this number is changed.
     */
    private static final long serialVersionUID = 1L;

    private String sku;
    private String name;
    private String name_zh;
    private String model;
    private String brand;
    private String unit;
    /**
     * Kept as text, so a count such as "10" is neither parsed nor range-checked here.
     */
    private String qty;
    private String remarks;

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

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
