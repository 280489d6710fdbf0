/*
 * Adds to BaseRes one InquirtUpOrderBean in data, which stays null until setData is called.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

public class InquirtUpOrderRes extends BaseRes {
    private InquirtUpOrderBean data;

    public InquirtUpOrderBean getData() {
        return data;
    }

    public void setData(InquirtUpOrderBean data) {
        this.data = data;
    }
}
