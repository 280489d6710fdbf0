/*
 * Request that carries one customer string for adding a supplier.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.BaseReq;

public class AddSupplierReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private with no initializer, so it is null until assigned.
	 */
	String customer;

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}
}
