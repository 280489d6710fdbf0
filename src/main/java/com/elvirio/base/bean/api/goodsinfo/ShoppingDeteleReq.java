/*
 * Request holding a raw List named idAry and a type string, both stored and returned by reference
 * with no checks.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseReq;

import java.util.List;

public class ShoppingDeteleReq extends BaseReq {


    private List idAry;

    private String type;


    public List getIdAry() {
        return idAry;
    }

    public void setIdAry(List idAry) {
        this.idAry = idAry;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
