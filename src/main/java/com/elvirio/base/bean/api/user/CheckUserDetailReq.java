/*
 * Request carrying one user id on top of BaseReq; the id may be null and is not checked.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

public class CheckUserDetailReq extends BaseReq {

	private static final long serialVersionUID = 1L;
	
	Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	
}
