/*
 * Verify-deletion response that adds no fields to those inherited from BaseRes.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

public class DeleteVerifyRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
