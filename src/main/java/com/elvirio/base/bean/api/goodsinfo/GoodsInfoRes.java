/*
 * Response wrapper whose data field holds one GoodsDetail, and that GoodsDetail in turn exposes
 * its DetailsInclud through getEn.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseRes;

public class GoodsInfoRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private GoodsDetail data;

    public GoodsDetail getData() {
        return data;
    }

    public void setData(GoodsDetail data) {
        this.data = data;
    }
}
