/*
 * Request bean holding a total amount as BigDecimal and a list of AccountDetail records. Both
 * fields are package-private and null until set.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.AccountDetail;
import com.elvirio.base.bean.api.BaseReq;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 
 * 我的钱包参数
 *
 */
public class MyWalletReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	BigDecimal allMoney;
	/**
	 * Typed as ArrayList rather than List, so callers must supply that concrete class.
	 */
	ArrayList<AccountDetail> recordList;
	public BigDecimal getAllMoney() {
		return allMoney;
	}
	public void setAllMoney(BigDecimal allMoney) {
		this.allMoney = allMoney;
	}
	public ArrayList<AccountDetail> getRecordList() {
		return recordList;
	}
	public void setRecordList(ArrayList<AccountDetail> recordList) {
		this.recordList = recordList;
	}
	
}
