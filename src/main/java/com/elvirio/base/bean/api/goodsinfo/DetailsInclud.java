/*
 * Serializable holder of seven strings for one goods detail; each is stored and returned exactly
 * as set, so brand is never parsed and description is never rendered here.
 */
package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;

/**
 * Goods detail in one language (GoodsDetail.en). brand holds the brand as a compact JSON text and
 * description is HTML.
 */
public class DetailsInclud implements Serializable {
    /**
     * A fixed id keeps serialized details readable when fields change.
     */
    private static final long serialVersionUID = 1L;

    private String spu;
    private String name;
    /**
     * Plain text; callers that want individual brand fields must decode the JSON themselves and
     * handle a null or malformed value.
     */
    private String brand;
    /**
     * tech_paras and exe_standard keep their underscores in their getters and setters too.
     */
    private String tech_paras;
    private String exe_standard;
    /**
     * Raw HTML text; displaying it is left to the caller.
     */
    private String description;
    private String warranty;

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

    public String getTech_paras() {
        return tech_paras;
    }

    public void setTech_paras(String tech_paras) {
        this.tech_paras = tech_paras;
    }

    public String getExe_standard() {
        return exe_standard;
    }

    public void setExe_standard(String exe_standard) {
        this.exe_standard = exe_standard;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
}
