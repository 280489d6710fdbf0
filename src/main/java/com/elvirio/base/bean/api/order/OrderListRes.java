/*
 * Response that carries a list of OrderBase entries on top of the BaseRes content.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class OrderListRes extends BaseRes{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setOrderBaseList is called; the setter stores the given list without
	 * copying it.
	 */
	private List<OrderBase> orderBaseList;

	public List<OrderBase> getOrderBaseList() {
		return orderBaseList;
	}

	public void setOrderBaseList(List<OrderBase> orderBaseList) {
		this.orderBaseList = orderBaseList;
	}
}
