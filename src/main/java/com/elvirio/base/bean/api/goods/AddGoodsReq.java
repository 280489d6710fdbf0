/*
 * Request that carries goods as one string plus a boxed taskId that may be null. Nothing here
 * parses or checks either value, and both fields are package-private.
 */
package com.elvirio.base.bean.api.goods;

import com.elvirio.base.bean.api.BaseReq;

public class AddGoodsReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    String goods;

    Long taskId;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}
