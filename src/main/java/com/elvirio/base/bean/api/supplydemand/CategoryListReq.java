/*
 * Category-list request with no parameters beyond those inherited from BaseReq.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

public class CategoryListReq extends BaseReq{
	private static final long serialVersionUID = 1L;
}
