package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of supplyDemand/supplyDemandState. It carries no field of its own.
 */
public class SupplyDemandStateRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
