/*
 * Holds paging parameters for an sku list of one spu: the spu, a spec type, and a page number with
 * its page size.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Api2/product/getSpecGoods: one page of the skus of an spu.
 */
public class GoodsSpecificationReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String spu;
    private String spec_type;
    /**
     * Both paging values are primitives, so left unset they are sent as 0; no range check here
     * stops a zero or negative page.
     */
    private int current_no;
    private int pageSize;

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public int getCurrent_no() {
        return current_no;
    }

    public void setCurrent_no(int current_no) {
        this.current_no = current_no;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
