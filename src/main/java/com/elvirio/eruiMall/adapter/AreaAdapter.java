/*
 * Supplies the SortListAdapter base with each area's sort key from getSort and its display name
 * from getName, and inherits everything else.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.Area;

import java.util.List;

/**
 * A-Z list of areas (countries, provinces, cities) for SelectAreaActivity.
 */
public class AreaAdapter extends SortListAdapter<Area> {

    public AreaAdapter(Activity activity, List<Area> list) {
        super(activity, list);
    }

    @Override
    protected String getSort(Area item) {
        return item.getSort();
    }

    @Override
    protected String getName(Area item) {
        return item.getName();
    }
}
