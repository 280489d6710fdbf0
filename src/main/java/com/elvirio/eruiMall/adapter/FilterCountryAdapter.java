/*
 * Feeds FilterGridAdapter the OpenCountry list, showing each country's name; the grid passed in is
 * asked on every redraw which cells are highlighted.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.supplydemand.OpenCountry;
import com.elvirio.base.widget.MyGridView;

import java.util.List;

/**
 * Country choices of GoodsFilterActivity; the grid's checked cells are highlighted.
 */
public class FilterCountryAdapter extends FilterGridAdapter<OpenCountry> {

    public FilterCountryAdapter(Activity activity, MyGridView gridView, List<OpenCountry> list) {
        super(activity, gridView, list);
    }

    @Override
    protected String getText(OpenCountry item) {
        return item.getCountryName();
    }
}
