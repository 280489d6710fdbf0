package com.elvirio.eruiMall.adapter;

import android.app.Activity;

import com.elvirio.base.bean.api.main.CountryListTall;

import java.util.List;

/**
 * Countries (A-Z with letters) or ports (server order, no letters) for SelectorCountryActivity.
 */
public class SortCountryAdapter extends SortListAdapter<CountryListTall> {
    /** updateListView type: countries with sort letters. */
    public static final int TYPE_COUNTRY = 1;
    /** updateListView type: ports, without letters. */
    public static final int TYPE_PORT = 2;

    public SortCountryAdapter(Activity activity) {
        super(activity, null);
    }

    public SortCountryAdapter(Activity activity, List<CountryListTall> list) {
        super(activity, list);
    }

    /**
     * Shows the list as countries (TYPE_COUNTRY) or ports (TYPE_PORT).
     */
    public void updateListView(List<CountryListTall> list, int type) {
        showLetters = type != TYPE_PORT;
        updateListView(list);
    }

    @Override
    protected String getSort(CountryListTall item) {
        return item.getSort();
    }

    @Override
    protected String getName(CountryListTall item) {
        return item.getName();
    }
}
