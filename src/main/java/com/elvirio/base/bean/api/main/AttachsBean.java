/*
 * Carries the BigImageBean list that EsproductListNewBean exposes through its attachs field, and
 * is Serializable so it travels with that bean.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;
import java.util.List;

public class AttachsBean implements Serializable {

    private List<BigImageBean> BIG_IMAGE;


    public List<BigImageBean> getBIG_IMAGE() {
        return BIG_IMAGE;
    }

    public void setBIG_IMAGE(List<BigImageBean> BIG_IMAGE) {
        this.BIG_IMAGE = BIG_IMAGE;
    }

}
