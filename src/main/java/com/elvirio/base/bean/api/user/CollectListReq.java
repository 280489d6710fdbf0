/*
 * Asks for one page of collected goods; page and pageSize are primitives, so both read 0 until
 * set.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of user/collectList: one page of the collected goods.
 */
public class CollectListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * Set together with pageSize before the request goes out; neither has a default other than 0.
     */
    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
