/*
 * Request that carries a sourcetype code and a sourcepk key, added to the fields inherited from
 * BaseReq.
 */
package com.elvirio.base.bean.api.project;

import com.elvirio.base.bean.api.BaseReq;

public class ProjectLogSetTypeReq extends BaseReq {
	private static final long serialVersionUID = 6718019387797988946L;
	 
	/**
	 * Both fields are boxed types, so either stays null when a caller does not set it.
	 */
	private Integer sourcetype;
	
	private Long sourcepk;
	 
	 public Integer getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(Integer sourcetype) {
		this.sourcetype = sourcetype;
	}

	public Long getSourcepk() {
		return sourcepk;
	}

	public void setSourcepk(Long sourcepk) {
		this.sourcepk = sourcepk;
	}

}
