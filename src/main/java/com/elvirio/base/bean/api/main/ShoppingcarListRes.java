/*
 * Response wrapper extending BaseRes whose data holds one ShoppingcarListBean from the goodsinfo
 * package, null until setData runs.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.goodsinfo.ShoppingcarListBean;

/**
 * 返回结果
 */
public class ShoppingcarListRes extends BaseRes {
    private ShoppingcarListBean data;

    public ShoppingcarListBean getData() {
        return data;
    }

    public void setData(ShoppingcarListBean data) {
        this.data = data;
    }
}
