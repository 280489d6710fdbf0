/*
 * Carries one sku row as a plain serializable value: identity and naming strings, a spec map,
 * packing and order limits held as text, the quantities, a picture and a selection flag. Nothing
 * here parses, checks or links fields; each getter returns exactly what its setter stored, and
 * unset fields stay null or false.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.main.FilesAttachBean;

import java.io.Serializable;
import java.util.Map;

/**
 * One sku of a goods (Api2/product/getSpecGoods), also used for the items the user adds to an
 * inquiry: count and qty are the quantity asked, check marks a selected row, attach is the picture.
 */
public class GoodsSpecification implements Serializable {
    /**
     * Fixed so Java serialization can still read stored rows after fields are added; changing it
     * makes those saved streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String sku;
    private String goods;
    private String name;
    private String brand;
    private String model;
    /**
     * The map is stored and returned by reference, so changing the returned map changes this row;
     * it is null when it was not set.
     */
    private Map<String, String> spec;
    /**
     * Day counts, pack sizes and the minimum order are kept as strings, so any comparison or sum
     * needs parsing first, and Integer.parseInt throws NumberFormatException on null or empty
     * text.
     */
    private String exw_days;
    private String min_pack_naked_qty;
    private String nude_cargo_unit;
    private String min_pack_unit;
    private String min_order_qty;
    /**
     * count and qty are separate fields with no link in this class; setting one leaves the other
     * as it was.
     */
    private String count;
    private String qty;
    private String picUrl;
    private FilesAttachBean attach;
    /**
     * Primitive, so a new row starts unchecked (false) and this flag can never be null.
     */
    private boolean check;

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

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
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

    public String getExw_days() {
        return exw_days;
    }

    public void setExw_days(String exw_days) {
        this.exw_days = exw_days;
    }

    public String getMin_pack_naked_qty() {
        return min_pack_naked_qty;
    }

    public void setMin_pack_naked_qty(String min_pack_naked_qty) {
        this.min_pack_naked_qty = min_pack_naked_qty;
    }

    public String getNude_cargo_unit() {
        return nude_cargo_unit;
    }

    public void setNude_cargo_unit(String nude_cargo_unit) {
        this.nude_cargo_unit = nude_cargo_unit;
    }

    public String getMin_pack_unit() {
        return min_pack_unit;
    }

    public void setMin_pack_unit(String min_pack_unit) {
        this.min_pack_unit = min_pack_unit;
    }

    public String getMin_order_qty() {
        return min_order_qty;
    }

    public void setMin_order_qty(String min_order_qty) {
        this.min_order_qty = min_order_qty;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public FilesAttachBean getAttach() {
        return attach;
    }

    public void setAttach(FilesAttachBean attach) {
        this.attach = attach;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
