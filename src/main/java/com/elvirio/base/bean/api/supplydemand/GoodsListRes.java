package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of supplyDemand/goodsList. It carries no field of its own.
 */
public class GoodsListRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
