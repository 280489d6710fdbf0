/*
 * Response for quitting, with only the fields inherited from BaseRes.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class QuitRes extends BaseRes{
	private static final long serialVersionUID = 1L;
}
