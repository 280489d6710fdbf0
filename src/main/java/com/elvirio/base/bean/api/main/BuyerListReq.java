/*
 * Extends BaseReq with a keyword and two paging numbers, each stored and returned without checks.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of App/buyer/list: one page of customers, or the customers matching keyword.
 */
public class BuyerListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String keyword;
    /**
     * Both ints default to 0 when never set, and no lower bound is enforced, so callers set them
     * explicitly.
     */
    private int currentPage;
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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
