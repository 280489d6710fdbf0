/*
 * Feeds FilterGridAdapter a Brand list; each cell's text is the brand's getId() value, and the
 * given grid decides which cells are highlighted.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.supplydemand.Brand;
import com.elvirio.base.widget.MyGridView;

import java.util.List;

/**
 * Brand choices of GoodsFilterActivity; the grid's checked cells are highlighted.
 */
public class FilterBrandAdapter extends FilterGridAdapter<Brand> {

    public FilterBrandAdapter(Activity activity, MyGridView gridView, List<Brand> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getText(Brand item) {
        return item.getId();
    }
}
