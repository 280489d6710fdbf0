/*
 * Response that wraps one UserVerifyInfo, which stays null until setData is called with a value.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

public class GetByBidRes extends BaseRes {
	private static final long serialVersionUID = 1L;

	private UserVerifyInfo data;

	public UserVerifyInfo getData() {
		return data;
	}

	public void setData(UserVerifyInfo data) {
		this.data = data;
	}
	
}
