/*
 * Request bean adding no fields beyond those inherited from BaseReq.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 设置语言
 */
public class SetMyLanguageReq  extends BaseReq{
	private static final long serialVersionUID = 1L;
}
