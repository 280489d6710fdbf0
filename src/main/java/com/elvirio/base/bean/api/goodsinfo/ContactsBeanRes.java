/*
 * Response wrapper that carries one ContactsBean in its data field, alongside whatever BaseRes
 * holds.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseRes;

public class ContactsBeanRes extends BaseRes {

    private ContactsBean data;

    public ContactsBean getData() {
        return data;
    }

    public void setData(ContactsBean data) {
        this.data = data;
    }

}
