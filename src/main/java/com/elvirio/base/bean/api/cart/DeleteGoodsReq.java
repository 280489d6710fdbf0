package com.elvirio.base.bean.api.cart;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of cart/deleteGoods; cartId is a comma separated list of cart line ids.
 */
public class DeleteGoodsReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String cartId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
