package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/setDisplayName. It carries no field of its own.
 */
public class SetDisplayNameReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
