/*
 * Serializable holder for four string-keyed maps: skuAry maps to skuAryBean values, infoAry to
 * InfoAryBean values, thumbs to strings, and attrAry to nested string maps. Serializing it
 * succeeds only if the map values and map implementations are serializable too.
 */
package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;
import java.util.Map;

public class ShoppingcarListBean implements Serializable {

    private Map<String, skuAryBean> skuAry;
    private Map<String, InfoAryBean> infoAry;
    private Map<String,String> thumbs;
    /**
     * Two-level map: the outer key selects an inner map of string keys to string values.
     */
    private Map<String, Map<String,String>> attrAry;

    public Map<String, skuAryBean> getSkuAry() {
        return skuAry;
    }

    public void setSkuAry(Map<String, skuAryBean> skuAry) {
        this.skuAry = skuAry;
    }

    public Map<String, InfoAryBean> getInfoAry() {
        return infoAry;
    }

    public void setInfoAry(Map<String, InfoAryBean> infoAry) {
        this.infoAry = infoAry;
    }

    public Map<String, String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(Map<String, String> thumbs) {
        this.thumbs = thumbs;
    }

    public Map<String, Map<String, String>> getAttrAry() {
        return attrAry;
    }

    public void setAttrAry(Map<String, Map<String, String>> attrAry) {
        this.attrAry = attrAry;
    }





}
