/*
 * Response bean holding the list of visitors as UserBasic entries.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.UserBasic;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的访问者
 *
 */
public class MyVisitorRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty ArrayList, so an unset response yields an empty list, though
	 * setVisitorList may replace it with null.
	 */
	List<UserBasic> visitorList = new ArrayList<UserBasic>();

	public List<UserBasic> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(List<UserBasic> visitorList) {
		this.visitorList = visitorList;
	}
}
