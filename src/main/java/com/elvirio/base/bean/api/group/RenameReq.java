package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of group/rename. It carries no field of its own.
 */
public class RenameReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
