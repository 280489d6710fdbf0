/*
 * Response for setting a notice, with only the inherited BaseRes fields.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class SetNoticeRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
