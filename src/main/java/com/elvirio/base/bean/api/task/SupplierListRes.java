/*
 * Response that carries a list of Supplier entries under the name customerList.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Supplier;

import java.util.ArrayList;
import java.util.List;

public class SupplierListRes extends BaseRes {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty ArrayList, so getCustomerList returns a non-null list unless
	 * setCustomerList is given null.
	 */
	List<Supplier> customerList = new ArrayList<Supplier>();

	public List<Supplier> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<Supplier> customerList) {
		this.customerList = customerList;
	}
}
