package com.elvirio.base.bean.api.category;

import java.io.Serializable;

/**
 * One category of the Mall/show_cat/getlist tree. cat_no is the key of its children and of the
 * goods search; sort is the first letter used to group the third level list.
 */
public class CategoryListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String cat_no;
    private String name;
    private String sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_no() {
        return cat_no;
    }

    public void setCat_no(String cat_no) {
        this.cat_no = cat_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
