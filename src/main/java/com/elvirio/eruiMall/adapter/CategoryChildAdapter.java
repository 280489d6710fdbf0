/*
 * Draws child Category rows with the category name and, while isShowIcon is true, a right-arrow
 * icon. Rows are recycled through a ViewHolder that xUtils fills from item_classification_child.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.supplydemand.Category;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Child categories in CategoryActivity's side panel; isShowIcon shows an arrow icon on each row.
 */
public class CategoryChildAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Category> list;
    /**
     * Read in getView on every bind, so rows already on screen only follow a change after
     * notifyDataSetChanged.
     */
    public boolean isShowIcon = true;

    public CategoryChildAdapter(Activity activity, List<Category> list) {
        this.activity = activity;
        // A null list is replaced by an empty one, giving zero rows.
        this.list = list != null ? list : new ArrayList<Category>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Category getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_classification_child, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        // Visibility is reset on each bind, so a recycled row never keeps the icon state it had
        // before.
        holder.img_checked.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        holder.img_checked.setImageResource(R.mipmap.right_arrow);
        return convertView;
    }

    private static class ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.img_checked)
        ImageView img_checked;
    }
}
