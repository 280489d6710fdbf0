package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/verifyChat. It carries no field of its own.
 */
public class VerifyChatReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
