package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of supplyDemand/operateVerify: operate 1 to 4 on an item of type 1 equipment, 2 demand
 * or 3 order, with an optional reason.
 */
public class OperateVerifyReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;
    private int operate;
    private int type;
    private String reason;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
