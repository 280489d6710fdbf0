/*
 * Response wrapper extending BaseRes whose data field carries one InquiryUserRole, null until
 * setData is called.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

/**
 * 判断当前用户是不是供应链  结果
 */
public class InquiryUserRoleRes extends BaseRes {
    private InquiryUserRole data;

    public InquiryUserRole getData() {
        return data;
    }

    public void setData(InquiryUserRole data) {
        this.data = data;
    }
}
