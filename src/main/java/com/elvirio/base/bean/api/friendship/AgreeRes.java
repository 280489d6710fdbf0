/*
 * Friendship response type that adds no fields to BaseRes.
 */
package com.elvirio.base.bean.api.friendship;

import com.elvirio.base.bean.api.BaseRes;

public class AgreeRes extends BaseRes {

    private static final long serialVersionUID = 1L;
}
