/*
 * Response that holds a list of ProStep entries alongside the inherited BaseRes content.
 */
package com.elvirio.base.bean.api.project;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class ProStepRes extends BaseRes{

	/**
	 * A fixed serial version keeps the serialized form stable when the class is recompiled.
	 */
	private static final long serialVersionUID = 4189055408964106739L;
	
	/**
	 * Null until setProStepList is called; the setter keeps the caller's list as is.
	 */
	private List<ProStep> proStepList;

	public List<ProStep> getProStepList() {
		return proStepList;
	}

	public void setProStepList(List<ProStep> proStepList) {
		this.proStepList = proStepList;
	}
}
