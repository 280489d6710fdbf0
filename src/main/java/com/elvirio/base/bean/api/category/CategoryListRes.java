/*
 * Category list response that wraps CategoryListBean entries in data; the setter keeps the
 * caller's list itself, so later edits to that list show here.
 */
package com.elvirio.base.bean.api.category;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class CategoryListRes extends BaseRes {
    
    private List<CategoryListBean> data;
    
    public List<CategoryListBean> getData() {
        return data;
    }
    
    public void setData(List<CategoryListBean> data) {
        this.data = data;
    }
}
