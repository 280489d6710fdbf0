/*
 * Request carrying a spu identifier and an attach_type string on top of the BaseReq fields; both
 * are package-private and stay null until their setters run.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseReq;

public class LoopImageReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    String spu;
    String attach_type;


    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(String attach_type) {
        this.attach_type = attach_type;
    }
}
