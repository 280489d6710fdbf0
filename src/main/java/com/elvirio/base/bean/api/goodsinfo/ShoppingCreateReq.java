/*
 * Request holding the values for a create call: a spu, a map of skus from string to string, a type
 * and a buyer_id, each null until its setter runs.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseReq;

import java.util.Map;

public class ShoppingCreateReq extends BaseReq {

    private String spu;
    /**
     * The map is kept by reference, so changes the caller makes to it after setSkus show up in
     * this request.
     */
    private Map<String,String> skus;
    private String type;
    private String buyer_id;

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public Map<String, String> getSkus() {
        return skus;
    }

    public void setSkus(Map<String, String> skus) {
        this.skus = skus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }
}
