/*
 * Response wrapper extending BaseRes whose data field holds a single InquirySerNo, null until
 * setData runs.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

/**
 * 根据询单编号获取询单Id
 */
public class InquiryGetInquiryRes extends BaseRes {
    private InquirySerNo data;

    public InquirySerNo getData() {
        return data;
    }

    public void setData(InquirySerNo data) {
        this.data = data;
    }
}
