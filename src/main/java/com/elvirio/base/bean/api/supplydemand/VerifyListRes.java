/*
 * Response that holds a list of MyPublish entries, the same shape as MyPublishRes.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class VerifyListRes extends BaseRes{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setList is called; the given list is stored without copying.
	 */
	private List<MyPublish> list;

	public List<MyPublish> getList() {
		return list;
	}
	public void setList(List<MyPublish> list) {
		this.list = list;
	}
	

}
