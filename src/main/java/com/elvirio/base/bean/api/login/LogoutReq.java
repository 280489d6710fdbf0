/*
 * Logout request with no fields beyond what BaseReq defines.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

public class LogoutReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
