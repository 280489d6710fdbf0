/*
 * Extends BaseReq with the order id, trade type, customer, contact strings and a list of Goods,
 * each stored through plain accessors. The numeric ids are primitives, so an unset id reads as 0
 * rather than null and cannot be told apart from an explicit 0.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.BaseReq;
import com.elvirio.base.bean.api.Goods;

import java.util.List;

/**
 * Request of order/modifyOrder: the order and its new customer, contact and goods.
 */
public class ModifyOrderReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * A long defaults to 0 when never set.
     */
    private long orderId;
    /**
     * An int code with no range check. Unlike the Integer in OrderInfoRes, it can never be null.
     */
    private int tradeType;
    /**
     * Reads 0 until set, exactly like orderId.
     */
    private long customerId;
    private String finalCustomer;
    private String otherInfo;
    private String nickName;
    private String mobile;
    private String email;
    /**
     * The setter stores the caller's list itself, so changing that list afterwards also changes
     * this request.
     */
    private List<Goods> goodsList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getFinalCustomer() {
        return finalCustomer;
    }

    public void setFinalCustomer(String finalCustomer) {
        this.finalCustomer = finalCustomer;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
