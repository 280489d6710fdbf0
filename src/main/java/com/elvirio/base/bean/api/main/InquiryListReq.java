/*
 * Adds two paging ints to BaseReq, stored and read back without checks.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of App/inquiry/list: one page of the inquiries of the agent.
 */
public class InquiryListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * Both default to 0 if never set and have no enforced minimum, so callers set both.
     */
    private int currentPage;
    private int pageSize;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
