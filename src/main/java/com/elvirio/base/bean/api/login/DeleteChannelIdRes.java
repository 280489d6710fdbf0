/*
 * Response for deleting a channel id, adding nothing to BaseRes.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class DeleteChannelIdRes extends BaseRes{
    private static final long serialVersionUID = 1L;
}
