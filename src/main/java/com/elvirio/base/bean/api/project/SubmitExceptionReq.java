/*
 * Request that carries one free-text exception string in addition to BaseReq's fields.
 */
package com.elvirio.base.bean.api.project;

import com.elvirio.base.bean.api.BaseReq;

public class SubmitExceptionReq extends BaseReq{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so code in the same package can assign it without the setter; null until
	 * set.
	 */
	String exception;

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

}
