/*
 * Plain holder that pairs an Integer projectsteptype with an updatedat string;
 * ProjectLogSetTypeRes keeps a list of these.
 */
package com.elvirio.base.bean.api.project;

public class ProjectLogSetType {
	private Integer projectsteptype;
	/**
	 * Kept as a String, so nothing here parses or checks a date format.
	 */
	private String updatedat;
	public Integer getProjectsteptype() {
		return projectsteptype;
	}
	public void setProjectsteptype(Integer projectsteptype) {
		this.projectsteptype = projectsteptype;
	}
	public String getUpdatedat() {
		return updatedat;
	}
	public void setUpdatedat(String updatedat) {
		this.updatedat = updatedat;
	}
	
}
