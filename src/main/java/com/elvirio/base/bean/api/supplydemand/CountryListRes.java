/*
 * Country-list response that holds a list of OpenCountry entries.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class CountryListRes extends BaseRes{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setCountry is called; the setter keeps the caller's list without copying it.
	 */
	private List<OpenCountry> country;

	public List<OpenCountry> getCountry() {
		return country;
	}

	public void setCountry(List<OpenCountry> country) {
		this.country = country;
	}

	

}
