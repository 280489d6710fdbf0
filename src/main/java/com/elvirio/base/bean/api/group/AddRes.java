/*
 * Response for the add call, carrying only BaseRes fields.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class AddRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
