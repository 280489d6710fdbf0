/*
 * Response for sending a verify code, adding nothing to BaseRes.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class SendVerifyCodeRes extends BaseRes{
	private static final long serialVersionUID = 1L;
}
