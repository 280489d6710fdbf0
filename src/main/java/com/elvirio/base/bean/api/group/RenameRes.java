/*
 * Response for renaming, carrying only what BaseRes already defines.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class RenameRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
