/*
 * Extends BaseReq with a single order id.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of order/orderInfo: the order wanted.
 */
public class OrderInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it reads 0 until set.
     */
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
