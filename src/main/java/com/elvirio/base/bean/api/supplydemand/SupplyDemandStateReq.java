package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of supplyDemand/supplyDemandState. It carries no field of its own.
 */
public class SupplyDemandStateReq extends BaseReq {
    private static final long serialVersionUID = 1L;
}
