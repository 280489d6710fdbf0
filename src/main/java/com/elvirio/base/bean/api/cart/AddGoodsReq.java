package com.elvirio.base.bean.api.cart;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of cart/addGoods. It carries no field of its own.
 */
public class AddGoodsReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
