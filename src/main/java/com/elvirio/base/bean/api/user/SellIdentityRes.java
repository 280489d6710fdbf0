/*
 * Response bean returning one SellRegister as its data payload, null until setData assigns it.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

public class SellIdentityRes extends BaseRes {
    private static final long serialVersionUID = 1L;
    private SellRegister data;

    public SellRegister getData() {
        return data;
    }

    public void setData(SellRegister data) {
        this.data = data;
    }
}
