/*
 * Holds a single DetailsInclud under the field en, with plain accessors.
 */
package com.elvirio.base.bean.api.goodsinfo;

public class GoodsDetail {
    private DetailsInclud en;


    public DetailsInclud getEn() {
        return en;
    }

    public void setEn(DetailsInclud en) {
        this.en = en;
    }
}
