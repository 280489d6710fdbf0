/*
 * Holds one product entry of the list that EsproductListNewRes carries in its data field. Each
 * field has a getter and setter that neither check nor convert, so every field starts as null and
 * keeps whatever was last set. Most values are text, including ones that look numeric such as
 * sku_count and minimumorderouantity. The attachs, brand and img fields are nested objects. The
 * class is Serializable, and its AttachsBean member is Serializable too.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

public class EsproductListNewBean implements Serializable {

    private String min_pack_unit;
    private String keywords;
    private String show_name;
    private String customization_flag;
    private String exe_standard;
    /**
     * This nested AttachsBean holds a list of BigImageBean entries, next to the separate single
     * img below. Nothing here links the two.
     */
    private AttachsBean attachs;
    /**
     * This is kept as a String, so counts must be parsed before they can be compared or summed.
     */
    private String sku_count;
    private String name;
    private String warranty;
    private String spu;
    /**
     * The name is used exactly as spelled. Renaming the field or its accessors changes the
     * property name seen by any mapping that works by name.
     */
    private String minimumorderouantity;
    private BrandBean brand;
    private String tech_paras;
    /**
     * This is stored apart from show_name, and setting one never updates the other.
     */
    private String highlight_show_name;
    private BigImageBean img;
    private String specs;
    private String id;


    public String getMin_pack_unit() {
        return min_pack_unit;
    }

    public void setMin_pack_unit(String min_pack_unit) {
        this.min_pack_unit = min_pack_unit;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getCustomization_flag() {
        return customization_flag;
    }

    public void setCustomization_flag(String customization_flag) {
        this.customization_flag = customization_flag;
    }

    public String getExe_standard() {
        return exe_standard;
    }

    public void setExe_standard(String exe_standard) {
        this.exe_standard = exe_standard;
    }

    /**
     * Returns the stored AttachsBean itself, so edits made to it change this bean.
     */
    public AttachsBean getAttachs() {
        return attachs;
    }

    public void setAttachs(AttachsBean attachs) {
        this.attachs = attachs;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getMinimumorderouantity() {
        return minimumorderouantity;
    }

    public void setMinimumorderouantity(String minimumorderouantity) {
        this.minimumorderouantity = minimumorderouantity;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public String getTech_paras() {
        return tech_paras;
    }

    public void setTech_paras(String tech_paras) {
        this.tech_paras = tech_paras;
    }

    public String getHighlight_show_name() {
        return highlight_show_name;
    }

    public void setHighlight_show_name(String highlight_show_name) {
        this.highlight_show_name = highlight_show_name;
    }

    public BigImageBean getImg() {
        return img;
    }

    public void setImg(BigImageBean img) {
        this.img = img;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
