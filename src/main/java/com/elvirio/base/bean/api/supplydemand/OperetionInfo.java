/*
 * Holds three strings, operetionby, opertionreason and opertionDate; Operetion keeps a list of
 * these under a key.
 */
package com.elvirio.base.bean.api.supplydemand;

public class OperetionInfo {

	private String operetionby;
	private String opertionreason;
	/**
	 * The date is a plain String, so its format is whatever the producer wrote; nothing here
	 * parses or validates it.
	 */
	private String opertionDate;

	public String getOperetionby() {
		return operetionby;
	}

	public void setOperetionby(String operetionby) {
		this.operetionby = operetionby;
	}

	public String getOpertionreason() {
		return opertionreason;
	}

	public void setOpertionreason(String opertionreason) {
		this.opertionreason = opertionreason;
	}

	public String getOpertionDate() {
		return opertionDate;
	}

	public void setOpertionDate(String opertionDate) {
		this.opertionDate = opertionDate;
	}

}
