/*
 * Response that wraps a list of ProjectLogSetType entries on top of BaseRes.
 */
package com.elvirio.base.bean.api.project;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class ProjectLogSetTypeRes extends BaseRes{

	private static final long serialVersionUID = 4189055408964106739L;
	
	/**
	 * The accessors expose this field as the bean property projectLogSetTypeList; the setter
	 * stores the given list as is, and the field is null until then.
	 */
	private List<ProjectLogSetType>ProjectLogSetTypeList;

	public List<ProjectLogSetType> getProjectLogSetTypeList() {
		return ProjectLogSetTypeList;
	}

	public void setProjectLogSetTypeList(List<ProjectLogSetType> projectLogSetTypeList) {
		ProjectLogSetTypeList = projectLogSetTypeList;
	}
}
