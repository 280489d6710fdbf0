/*
 * Response that carries a list of ShowParm entries in parmList on top of BaseRes.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * 展示参数.
 */
public class GetShowParmRes extends BaseRes{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setParmList runs; the setter stores the reference without copying.
	 */
	private List<ShowParm>parmList;

	public List<ShowParm> getParmList() {
		return parmList;
	}

	public void setParmList(List<ShowParm> parmList) {
		this.parmList = parmList;
	}
	
	
}
