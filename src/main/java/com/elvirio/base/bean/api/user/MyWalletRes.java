/*
 * Response bean adding no fields beyond those inherited from BaseRes.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

/**
 * 
 * 我的钱包返回
 *
 */
public class MyWalletRes extends BaseRes {
	private static final long serialVersionUID = 1L;

}
