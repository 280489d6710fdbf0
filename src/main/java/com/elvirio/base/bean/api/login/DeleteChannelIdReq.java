/*
 * Request for deleting a channel id, adding nothing to BaseReq.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

public class DeleteChannelIdReq extends BaseReq{
    private static final long serialVersionUID = 1L;
}
