/*
 * Wraps the list of PhoneCode entries of a response; the list is kept and returned by reference,
 * so changes made through the getter affect this object, and it is null until set.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.PhoneCode;

import java.util.List;

/**
 * Answer of login/phoneCodeList: the country calling codes.
 */
public class PhoneCodeListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<PhoneCode> phoneCodeList;

    public List<PhoneCode> getPhoneCodeList() {
        return phoneCodeList;
    }

    public void setPhoneCodeList(List<PhoneCode> phoneCodeList) {
        this.phoneCodeList = phoneCodeList;
    }
}
