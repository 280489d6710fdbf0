/*
 * Order-deletion response with no fields beyond those inherited from BaseRes.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.BaseRes;

public class DeleteOrderRes extends BaseRes{
	private static final long serialVersionUID = 1L;

}
