/*
 * Response that returns the new supplier's id as a boxed Long.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.BaseRes;

public class AddSupplierRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null unless setSupplierId is called, because the field has no initializer.
	 */
	Long supplierId;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

}
