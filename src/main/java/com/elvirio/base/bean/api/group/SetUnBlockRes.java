/*
 * Response for lifting a block, carrying only the BaseRes fields.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class SetUnBlockRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
