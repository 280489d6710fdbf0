/*
 * Holds one customer entry: an id, a name and an area string made of country and province.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * A customer of the user: name and area ("country,province").
 */
public class MyCustomer implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can be null when the entry has no id yet.
     */
    private Long customerId;
    private String customerName;
    /**
     * One string such as "China,Guangdong"; splitting on the comma gives the two parts.
     */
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
