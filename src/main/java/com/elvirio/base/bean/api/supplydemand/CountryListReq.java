/*
 * Country-list request that adds one optional Integer flag, haveProvinces, to BaseReq's fields.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

public class CountryListReq extends BaseReq{
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it stays null when the caller leaves it unset.
	 */
	private Integer haveProvinces;

	public Integer getHaveProvinces() {
		return haveProvinces;
	}
	public void setHaveProvinces(Integer haveProvinces) {
		this.haveProvinces = haveProvinces;
	}
	

}
