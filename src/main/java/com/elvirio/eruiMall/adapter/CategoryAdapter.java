/*
 * Draws a category list from CategoryListBean items, one row per item with its name and a right
 * arrow. The row whose position equals currIndex gets the main colour, and every other row gets
 * the default text colour. currIndex is only read in getView, so a caller that changes it must
 * call notifyDataSetChanged to redraw.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.category.CategoryListBean;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * First- and second-level categories of CategoryActivity: the name and an arrow to the next
 * level; the row at currIndex is highlighted.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<CategoryListBean> list;
    /** Highlighted row, -1 for none. */
    public int currIndex = -1;

    public CategoryAdapter(Activity activity, List<CategoryListBean> list) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list != null ? list : new ArrayList<CategoryListBean>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CategoryListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each new row gets a ViewHolder filled by xUtils injection and stored as the view's tag,
        // and recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_classification_parent, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        // The colour is set on every bind, so a recycled row does not keep the highlight of the
        // position it showed before.
        holder.tv_name.setTextColor(activity.getResources().getColor(
                position == currIndex ? R.color.main_color : R.color.default_text_color));
        holder.img_pull.setVisibility(View.VISIBLE);
        holder.img_pull.setBackgroundResource(R.mipmap.right_arrow);
        return convertView;
    }

    private static class ViewHolder {
        @ViewInject(R.id.tv_name)
        TextView tv_name;
        @ViewInject(R.id.img_pull)
        ImageView img_pull;
    }
}
