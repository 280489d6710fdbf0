package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/addCustomer: name and area ("country,province") of the customer; customerId
 * is set when an existing customer is edited.
 */
public class AddCustomerReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private Long customerId;
    private String customerName;
    private String customerArea;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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
}
