/*
 * Base adapter for grid cells made of a single TextView. Subclasses supply getText. getView
 * colours a cell white on the main colour when the attached grid reports its position as checked,
 * and otherwise uses default text on the pressed-content colour.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvirio.eruiMall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of a filter grid (item_filter_grid cells). With a grid given, the cells it has checked
 * are drawn highlighted. Subclasses give the text of an item.
 */
public abstract class FilterGridAdapter<T> extends BaseAdapter {
    protected final Activity activity;
    protected final List<T> list;
    /**
     * May be null, in which case every cell is drawn unchecked.
     */
    private final AbsListView gridView;

    protected FilterGridAdapter(Activity activity, AbsListView gridView, List<T> list) {
        this.activity = activity;
        this.gridView = gridView;
        this.list = list != null ? list : new ArrayList<T>();
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the cast needs item_filter_grid's root to be a
        // TextView.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_filter_grid, parent, false));
        tv.setText(getText(list.get(position)));
        // isItemChecked is false while the grid's choice mode is none. The state is only read
        // here, so a change in checks shows only after the grid redraws.
        boolean checked = gridView != null && gridView.isItemChecked(position);
        tv.setTextColor(activity.getResources().getColor(checked ? R.color.white : R.color.default_text_color));
        // Both colours are set on every bind, so a recycled cell drops the highlight of its
        // previous position.
        tv.setBackgroundResource(checked ? R.color.main_color : R.color.base_content_pressed);
        return tv;
    }
}
