/*
 * Asks for one page of coin records of one type; all three fields are primitive ints that read 0
 * until set.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of the coin record list: one page of records of a type.
 */
public class MyCoinRecordReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * A numeric code chosen by the caller; without a setter call it stays 0.
     */
    private int type;
    private int page;
    private int pageSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
