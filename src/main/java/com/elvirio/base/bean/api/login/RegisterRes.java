package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of api3/Login/register. It carries no field of its own.
 */
public class RegisterRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
