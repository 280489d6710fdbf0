/*
 * Plain serializable holder of one goods line: each setter stores its argument as given and each
 * getter returns it unchanged, with no checks or defaults.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * A goods line of the cart, the collection list and orders. isRemoved is 1 when the goods is no
 * longer on sale.
 */
public class Goods implements Serializable {
    /**
     * A fixed version id keeps Java serialization of this class from failing with a version
     * mismatch when fields are added, as it would with a computed id.
     */
    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String cartId;
    private String title;
    private String imgUrl;
    /**
     * Boxed, so goodsCount and isRemoved stay null until set; unboxing either one without a check
     * throws NullPointerException.
     */
    private Integer goodsCount;
    private Integer isRemoved;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }

    public Integer getIsRemoved() {
        return isRemoved;
    }

    public void setIsRemoved(Integer isRemoved) {
        this.isRemoved = isRemoved;
    }
}
