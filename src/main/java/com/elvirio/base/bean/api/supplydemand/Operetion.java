/*
 * Groups a list of OperetionInfo records under one Integer key.
 */
package com.elvirio.base.bean.api.supplydemand;

import java.util.List;

public class Operetion {

	/**
	 * Boxed, so it is null until set.
	 */
	private Integer key;
	/**
	 * Null until set; this class enforces no ordering or uniqueness on the entries.
	 */
	private List<OperetionInfo> operetionlist;

	public Integer getKey() {
		return key;
	}

	public void setKey(Integer key) {
		this.key = key;
	}

	public List<OperetionInfo> getOperetionlist() {
		return operetionlist;
	}

	public void setOperetionlist(List<OperetionInfo> operetionlist) {
		this.operetionlist = operetionlist;
	}

}
