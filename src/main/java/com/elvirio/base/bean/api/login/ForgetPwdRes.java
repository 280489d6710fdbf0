/*
 * Response for a forgotten password, carrying only the BaseRes fields.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class ForgetPwdRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
