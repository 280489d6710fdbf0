/*
 * Supply-demand list response whose entries reuse the OrderBase type from the order package, the
 * same element type that OrderListRes carries.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.order.OrderBase;

import java.util.List;

public class SupplyDemandListRes extends BaseRes{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setSupplyDemandList is called; the setter keeps the caller's list as is.
	 */
	private List<OrderBase>supplyDemandList;

	public List<OrderBase> getSupplyDemandList() {
		return supplyDemandList;
	}

	public void setSupplyDemandList(List<OrderBase> supplyDemandList) {
		this.supplyDemandList = supplyDemandList;
	}
}
