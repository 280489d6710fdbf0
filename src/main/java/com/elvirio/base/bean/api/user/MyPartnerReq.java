/*
 * Request bean adding no fields beyond those inherited from BaseReq.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 
 * 我的合作伙伴参数
 *
 */
public class MyPartnerReq extends BaseReq {

	private static final long serialVersionUID = 1L;

}
