/*
 * Shows a grid of icon-and-title cells from two parallel arrays, where position i pairs images[i]
 * with titles[i]. The grid has as many cells as the shorter array, and getItem returns the title
 * string.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Icon-and-title grid of a "My" section; images and titles are parallel arrays and an item is its
 * title.
 */
public class MyAdapter extends BaseAdapter {
    private final Activity activity;
    private final int[] images;
    private final String[] titles;

    public MyAdapter(Activity activity, int[] images, String[] titles) {
        this.activity = activity;
        // Null arrays become empty ones, so a missing array gives no cells.
        this.images = images != null ? images : new int[0];
        this.titles = titles != null ? titles : new String[0];
    }

    @Override
    public int getCount() {
        // With 5 images and 4 titles this gives 4 cells, so no index runs past either array.
        return Math.min(images.length, titles.length);
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_grid_cell, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon and the title are both set on each bind, so a recycled cell keeps nothing from
        // its previous position.
        holder.iv_grid_icon.setImageResource(images[position]);
        holder.tv_grid_title.setText(titles[position]);
        return convertView;
    }

    private static class ViewHolder {
        @ViewInject(R.id.iv_grid_icon)
        ImageView iv_grid_icon;
        @ViewInject(R.id.tv_grid_title)
        TextView tv_grid_title;
    }
}
