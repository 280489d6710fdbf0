/*
 * Holds one list row: an int state, a Goods object and three customer strings, each with plain
 * accessors and no checks.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.Goods;

import java.io.Serializable;

/**
 * An order or a supply/demand line of a list: state, the goods, the customer and the count.
 */
public class OrderBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from a missing state.
     */
    private int state;
    /**
     * Stored by reference, not copied, and null until set.
     */
    private Goods goods;
    private String customerName;
    private String customerArea;
    /**
     * A string, not a number, so counts are neither summed nor validated here.
     */
    private String goodsCount;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }
}
