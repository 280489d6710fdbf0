/*
 * Response for setting a display name, adding nothing to BaseRes.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class SetDisplayNameRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
