/*
 * Returns the collected goods as a list of Goods on top of the BaseRes fields.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Goods;

import java.util.List;

/**
 * Answer of user/collectList: the collected goods.
 */
public class CollectListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Goods> goodsList;

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the reference passed in, not a copy.
     */
    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
