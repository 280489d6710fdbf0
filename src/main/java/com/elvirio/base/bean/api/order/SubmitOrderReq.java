/*
 * Extends BaseReq with the fields for submitting an order: a single goods id and count, a cart id
 * string, a trade type, a customer id and contact strings. The class accepts the single-goods
 * fields and the cart field at the same time and does not check which one is filled.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of order/submitOrder: one goods and its count, or the cart lines in cartId, with the
 * customer and contact.
 */
public class SubmitOrderReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * goodsId and count are primitives, so an unset value reads as 0. That makes 0 mean both "not
     * given" and an explicit zero.
     */
    private long goodsId;
    private int count;
    /**
     * Kept as one string rather than a list, and not split or parsed here.
     */
    private String cartId;
    private int tradeType;
    /**
     * A long that defaults to 0 when unset, like goodsId.
     */
    private long customerId;
    private String otherInfo;
    private String nickName;
    private String mobile;
    private String email;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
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
}
