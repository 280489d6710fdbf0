/*
 * Wraps the list of inquiries in a field named data, next to the fields from BaseRes.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of Mall/Inquiry/getList: the inquiries of the buyer.
 */
public class InquiryGetListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<InquiryGetListBean> data;

    public List<InquiryGetListBean> getData() {
        return data;
    }

    /**
     * Keeps the list passed in, without copying it.
     */
    public void setData(List<InquiryGetListBean> data) {
        this.data = data;
    }
}
