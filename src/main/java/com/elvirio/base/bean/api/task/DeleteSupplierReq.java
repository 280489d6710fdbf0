/*
 * Request that identifies the record to delete by a Long customerId.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.BaseReq;

public class DeleteSupplierReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, because the field has no initializer; package-private, so same-package code
	 * can assign it directly.
	 */
	Long customerId;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

}
