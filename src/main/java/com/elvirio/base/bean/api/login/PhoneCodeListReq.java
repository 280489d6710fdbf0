/*
 * Request for the phone code list, adding nothing to BaseReq.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

public class PhoneCodeListReq extends BaseReq {
	private static final long serialVersionUID = 1L;
}
