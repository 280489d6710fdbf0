/*
 * Serializable holder for one list of GoodsSpecification entries, which is read and replaced as a
 * whole.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;

import java.io.Serializable;
import java.util.List;

public class BigGoodsSpecificationBean implements Serializable {
    /**
     * Null until set; no serialVersionUID is declared, so serialization uses the one the JVM
     * computes.
     */
    private List<GoodsSpecification> transferGoodsDataList;

    public List<GoodsSpecification> getTransferGoodsDataList() {
        return transferGoodsDataList;
    }

    public void setTransferGoodsDataList(List<GoodsSpecification> transferGoodsDataList) {
        this.transferGoodsDataList = transferGoodsDataList;
    }
}
