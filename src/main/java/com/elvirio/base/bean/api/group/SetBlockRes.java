/*
 * Response for setting a block, with no fields beyond BaseRes.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class SetBlockRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
