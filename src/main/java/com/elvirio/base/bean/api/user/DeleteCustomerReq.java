/*
 * Names the customer to delete by its id, a primitive long that reads 0 until the caller sets it.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/deleteCustomer: the customer to delete.
 */
public class DeleteCustomerReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long customerId;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }
}
