/*
 * Returns the user's customers as a list of MyCustomer on top of the BaseRes fields.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of user/myCustomerList: the customers of the user.
 */
public class MyCustomerListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<MyCustomer> customerList;

    public List<MyCustomer> getCustomerList() {
        return customerList;
    }

    /**
     * Stores the given list reference itself, not a copy of it.
     */
    public void setCustomerList(List<MyCustomer> customerList) {
        this.customerList = customerList;
    }
}
