package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/collect: operate 1 collects and 0 cancels; id is a comma separated list of
 * goods ids.
 */
public class CollectReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String id;
    private int operate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
