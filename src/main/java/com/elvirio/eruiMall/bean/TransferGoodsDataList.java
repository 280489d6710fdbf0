/*
 * Wraps exactly one TransferGoodsData, null until set, for the resale flow to hand back to the
 * previous level.
 */
package com.elvirio.eruiMall.bean;

/**
 * @ClassName: TransferGoodsDataList
 * @Description: 转售—返回到上一级的list
 */
public class TransferGoodsDataList {

    private TransferGoodsData goodsData;

    public TransferGoodsData getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(TransferGoodsData goodsData) {
        this.goodsData = goodsData;
    }
}
