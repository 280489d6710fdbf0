/*
 * Request adding no fields to BaseReq, only a fixed serial version.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

public class BecomePartnerReq extends BaseReq {

    private static final long serialVersionUID = 1L;

}
