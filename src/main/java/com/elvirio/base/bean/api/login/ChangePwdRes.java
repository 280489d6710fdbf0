/*
 * Response for a password change, with only the BaseRes fields.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class ChangePwdRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
