/*
 * Extends BaseReq with a keyword, a category number and two paging ints. Both filters are plain
 * strings that may be set together or left null, and the class does not choose between them.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Mall/esproduct/list: one page of goods, filtered by keyword or by a third level
 * category (show_cat_no).
 */
public class EsproductListNewReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String keyword;
    private String show_cat_no;
    /**
     * Primitive ints default to 0 when unset, and nothing here checks that the page number or size
     * is positive.
     */
    private int current_no;
    private int pagesize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getShow_cat_no() {
        return show_cat_no;
    }

    public void setShow_cat_no(String show_cat_no) {
        this.show_cat_no = show_cat_no;
    }

    public int getCurrent_no() {
        return current_no;
    }

    public void setCurrent_no(int current_no) {
        this.current_no = current_no;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
