/*
 * Feeds FilterGridAdapter the OpenCountry list with each country's name; no grid is passed, so no
 * cell is ever drawn highlighted.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.supplydemand.OpenCountry;

import java.util.List;

/**
 * Grid of the helper countries in SelectClientNewActivity.
 */
public class FilterClientAdreesAdapter extends FilterGridAdapter<OpenCountry> {

    public FilterClientAdreesAdapter(Activity activity, List<OpenCountry> list) {
        super(activity, null, list);
    }

    @Override
    protected String getText(OpenCountry item) {
        return item.getCountryName();
    }
}
