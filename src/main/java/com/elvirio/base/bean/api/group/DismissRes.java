/*
 * Response for dismissing, with nothing added beyond BaseRes fields.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class DismissRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
