/*
 * Cart list request carrying nothing beyond what BaseReq itself declares.
 */
package com.elvirio.base.bean.api.cart;

import com.elvirio.base.bean.api.BaseReq;

public class CartListReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
