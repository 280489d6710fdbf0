/*
 * Response for setting a portrait URI, adding no fields to BaseRes.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class SetPortraitUriRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
