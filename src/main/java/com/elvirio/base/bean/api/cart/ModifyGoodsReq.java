package com.elvirio.base.bean.api.cart;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of cart/modifyGoods. It carries no field of its own.
 */
public class ModifyGoodsReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
