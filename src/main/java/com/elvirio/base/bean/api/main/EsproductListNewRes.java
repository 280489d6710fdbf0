/*
 * Adds paging figures to BaseRes, alongside a page of EsproductListNewBean items in data. The int
 * fields count, current_no and pagesize read as 0 when never set. sku_count is text, and data
 * stays null until setData is called.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class EsproductListNewRes extends BaseRes {
    private int count;
    private int current_no;
    private int pagesize;
    /**
     * This is text, matching the String sku_count on each EsproductListNewBean, so the two can be
     * compared without conversion.
     */
    private String sku_count;
    private List<EsproductListNewBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrent_no() {
        return current_no;
    }

    public void setCurrent_no(int current_no) {
        this.current_no = current_no;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    public List<EsproductListNewBean> getData() {
        return data;
    }

    public void setData(List<EsproductListNewBean> data) {
        this.data = data;
    }
}
