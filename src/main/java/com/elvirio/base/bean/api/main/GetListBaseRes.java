/*
 * Adds to BaseRes a list of GetListBaseBean items in data, held by reference and never copied.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class GetListBaseRes extends BaseRes {
    private List<GetListBaseBean> data;

    public List<GetListBaseBean> getData() {
        return data;
    }

    public void setData(List<GetListBaseBean> data) {
        this.data = data;
    }
}
