/*
 * Holds the two string parameters of a goods-info request, spu and status, on top of whatever
 * BaseReq adds; both start as null and are stored exactly as given.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of Api2/product/getInfo: the spu and the status wanted.
 */
public class GoodsInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String spu;
    private String status;

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
