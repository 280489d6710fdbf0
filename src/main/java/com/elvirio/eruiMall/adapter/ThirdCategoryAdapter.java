/*
 * Supplies CategoryListBean's sort and name to SortListAdapter. showLetters is never changed here,
 * so the first row of each letter group shows its letter.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.category.CategoryListBean;

import java.util.List;

/**
 * A-Z list of the third-level categories in CategoryActivity.
 */
public class ThirdCategoryAdapter extends SortListAdapter<CategoryListBean> {

    public ThirdCategoryAdapter(Activity activity, List<CategoryListBean> list) {
        super(activity, list);
    }

    @Override
    protected String getSort(CategoryListBean item) {
        return item.getSort();
    }

    @Override
    protected String getName(CategoryListBean item) {
        return item.getName();
    }
}
