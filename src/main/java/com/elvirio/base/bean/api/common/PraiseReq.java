package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/praiseNote. It carries no field of its own.
 */
public class PraiseReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
