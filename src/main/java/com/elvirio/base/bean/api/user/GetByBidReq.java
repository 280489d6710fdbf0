/*
 * Request carrying one bid string on top of BaseReq, stored without any checks.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

public class GetByBidReq  extends BaseReq{
	private static final long serialVersionUID = 1L;

	String bid;

	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
}
