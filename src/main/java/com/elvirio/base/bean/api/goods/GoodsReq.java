/*
 * Goods request that carries one boxed Integer, categoriesParentid. If unset it stays null, so
 * callers must check it before unboxing to int.
 */
package com.elvirio.base.bean.api.goods;

import com.elvirio.base.bean.api.BaseReq;

public class GoodsReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private Integer categoriesParentid;

    public Integer getCategoriesParentid() {
        return categoriesParentid;
    }

    public void setCategoriesParentid(Integer categoriesParentid) {
        this.categoriesParentid = categoriesParentid;
    }
}
