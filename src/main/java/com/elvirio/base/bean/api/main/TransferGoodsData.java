/*
 * Serializable holder for one goods entry: SKU, display and goods names, model, image URL,
 * purchase count and a GoodsSpecification, set and read through plain accessors with no validation
 * or defaults.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;

import java.io.Serializable;

/**
 * 销售首页，中转页面数据
 */

public class TransferGoodsData implements Serializable {
    private String sku;          //Sku
    private String show_name;           //商品名称


    /**
     * Text, not a number; callers must parse it and handle null or non-numeric values.
     */
    private String purchaseCount;   //数量
    private String model;           //型号
    /**
     * Separate from show_name; setting one never fills the other.
     */
    private String goods;           //商品名称
    private String imageUrl;   //商品图片

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    /**
     * An ordinary instance field despite sitting among the methods; because the class is
     * Serializable, a non-null value must itself be Serializable or writing the object fails.
     */
    private GoodsSpecification specification;
    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public GoodsSpecification getSpecification() {
        return specification;
    }

    public void setSpecification(GoodsSpecification specification) {
        this.specification = specification;
    }
}
