package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of common/getTextInfo. It carries no field of its own.
 */
public class GetTextInfoRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
