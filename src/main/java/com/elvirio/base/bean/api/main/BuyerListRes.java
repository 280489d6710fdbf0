/*
 * Adds to BaseRes a list of BuyerList items in data, stored and returned as the same reference and
 * never copied.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class BuyerListRes extends BaseRes {
    private List<BuyerList> data;

    public List<BuyerList> getData() {
        return data;
    }

    public void setData(List<BuyerList> data) {
        this.data = data;
    }
}
