/*
 * Response that holds a list of MyPublish entries; VerifyListRes carries the same list type.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class MyPublishRes extends BaseRes{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setList is called; the list is stored as given.
	 */
	private List<MyPublish> list;

	public List<MyPublish> getList() {
		return list;
	}
	public void setList(List<MyPublish> list) {
		this.list = list;
	}
	
}
