/*
 * Feeds country rows to a list and lets an index bar jump to a letter. The list is taken as
 * already sorted: getView shows a letter header only where a row's sort differs from the row
 * above, and getPositionForSection finds the first row of a letter. updateListView swaps in a new
 * list and refreshes the view.
 */
package com.elvirio.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvirio.base.R;
import com.elvirio.base.bean.api.PhoneCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries with their dialling codes, sorted by letter; the first row of each letter shows the
 * letter as a header (for the SideBar index).
 */
public class PhoneCodeAdapter extends BaseAdapter {
    private final Activity activity;
    private List<PhoneCode> list;

    public PhoneCodeAdapter(Activity activity, List<PhoneCode> list) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount and getView never see null.
        this.list = list == null ? new ArrayList<PhoneCode>() : list;
    }

    /** Shows another (e.g. filtered) list. */
    public void updateListView(List<PhoneCode> list) {
        this.list = list == null ? new ArrayList<PhoneCode>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PhoneCode getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Position of the first row whose sort letter is section, or -1 when there is none. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < list.size(); i++) {
            String sort = list.get(i).getSort();
            // Only the first character is compared, and case is ignored, so a sort of "a" matches
            // section 'A'.
            if (sort != null && sort.length() > 0 && Character.toUpperCase(sort.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.base_item_phone_code, parent, false);
        }
        PhoneCode code = list.get(position);
        TextView catalog = view.findViewById(R.id.base_phone_catalog);
        String sort = code.getSort() == null ? "" : code.getSort();
        // The first row has no row above it, so it always gets a header.
        String previous = position == 0 ? null : list.get(position - 1).getSort();
        if (!sort.equals(previous)) {
            catalog.setText(sort);
            catalog.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a reused row may still show the header from its earlier
            // position.
            catalog.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.base_phone_name)).setText(code.getCountryName());
        String dial = code.getCountryCode() == null ? "" : code.getCountryCode();
        ((TextView) view.findViewById(R.id.base_phone_code)).setText(dial.isEmpty() || dial.startsWith("+") ? dial : "+" + dial);
        return view;
    }
}
