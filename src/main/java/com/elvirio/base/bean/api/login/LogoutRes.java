/*
 * Logout response with no fields beyond what BaseRes defines.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class LogoutRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
