package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of the inquiry detail calls: id or inquiry_id of the inquiry.
 */
public class InquiryGetListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String id;
    private String inquiry_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }
}
