/*
 * Circles response type that adds no fields to BaseRes, only a serialVersionUID.
 */
package com.elvirio.base.bean.api.circles;

import com.elvirio.base.bean.api.BaseRes;

public class CirclesRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
