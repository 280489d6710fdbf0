/*
 * Response for a password reset, carrying only the BaseRes fields.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class ResetPasswordRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
