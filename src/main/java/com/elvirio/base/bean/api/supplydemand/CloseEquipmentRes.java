/*
 * Equipment-closing response that declares only a fixed serial version on top of BaseRes.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

public class CloseEquipmentRes extends BaseRes{

	private static final long serialVersionUID = -1751570084699897996L;

}
