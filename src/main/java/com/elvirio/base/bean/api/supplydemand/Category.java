/*
 * Models one category node that holds its sub categories as a list of the same type, so the
 * categories form a tree of any depth.
 */
package com.elvirio.base.bean.api.supplydemand;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the goods filter; categoryList holds its sub categories.
 */
public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /**
     * Stays null until set, so a walk down the tree must check for null before it descends.
     */
    private List<Category> categoryList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
