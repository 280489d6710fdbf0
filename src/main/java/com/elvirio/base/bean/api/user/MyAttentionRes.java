/*
 * Response holding a list of UserBasic entries that starts out empty.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.UserBasic;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	public List<UserBasic> getAttentionList() {
		return attentionList;
	}
	public void setAttentionList(List<UserBasic> attentionList) {
		this.attentionList = attentionList;
	}
	/**
	 * Declared after its accessors but set at construction, so getAttentionList returns an empty
	 * list, not null, until it is replaced.
	 */
	List<UserBasic> attentionList = new ArrayList<UserBasic>();
	
	
}
