/*
 * Response type adding no state to BaseRes, only a serial version.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

public class ModifySellInfoRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
