/*
 * Response carrying a list of InquiryGetListBeanItem entries; the list is null until setData
 * assigns one, and getData hands back that same list.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class InquiryGetListItemBeanRes extends BaseRes {
    private List<InquiryGetListBeanItem> data;

    public List<InquiryGetListBeanItem> getData() {
        return data;
    }

    public void setData(List<InquiryGetListBeanItem> data) {
        this.data = data;
    }
}
