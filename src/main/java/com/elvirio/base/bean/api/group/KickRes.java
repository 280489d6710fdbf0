/*
 * Response for the kick call, adding nothing to BaseRes fields.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class KickRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
