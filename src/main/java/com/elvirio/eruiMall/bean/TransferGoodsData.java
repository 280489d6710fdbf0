/*
 * Carries one goods item picked as the related product for a resale, as plain fields that are set
 * and read only through getters and setters, with no checks. Each field stays null until its
 * setter runs. Because the class is Serializable, serializing an instance also requires any set
 * specification object to be serializable.
 */
package com.elvirio.eruiMall.bean;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;

import java.io.Serializable;

/**
 * @ClassName: TransferGoodsData
 * @Description: 转售—选择关联商品数据
 */
public class TransferGoodsData implements Serializable {

    private String sku;
    private String show_name;
    /**
     * The purchase count is stored as text, so callers that need a number must parse it; nothing
     * here checks its format.
     */
    private String purchaseCount;
    private String model;
    private String goods;
    private String imageUrl;

    //商品规格
    private GoodsSpecification specification;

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
