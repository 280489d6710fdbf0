/*
 * Response wrapper extending BaseRes whose data holds a list of InquiryList entries, kept by
 * reference and null until set.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * 询单列表
 */
public class InquiryListRes extends BaseRes {
    private List<InquiryList> data;

    public List<InquiryList> getData() {
        return data;
    }

    public void setData(List<InquiryList> data) {
        this.data = data;
    }
}
