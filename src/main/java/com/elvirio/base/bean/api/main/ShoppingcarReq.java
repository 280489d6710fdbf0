package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Mall/Shoppingcar/list: the buyer whose inquiry cart is listed.
 */
public class ShoppingcarReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String buyer_id;

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }
}
