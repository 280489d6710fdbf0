/*
 * Circles type that adds no fields to its BaseRes parent, only a serialVersionUID.
 */
package com.elvirio.base.bean.api.circles;

import com.elvirio.base.bean.api.BaseRes;

public class CirclesReq extends BaseRes {
    private static final long serialVersionUID = 1L;
}
