/*
 * Binds a list of T into item_sort_listview rows, taking the sort text and display name from the
 * two abstract getters. getView asks getPositionForSection whether the row is the first whose sort
 * starts with its letter, and shows that letter only then, unless showLetters is false. The
 * adapter does not sort, so the letters line up with groups only when the list arrives ordered by
 * sort.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * A-Z list in item_sort_listview rows: each row shows its name, and the first row of each sort
 * letter also shows the letter. Subclasses say where name and sort letter come from.
 */
public abstract class SortListAdapter<T> extends BaseAdapter {
    protected final Activity activity;
    protected List<T> list;
    /** Whether the sort letters are shown. */
    protected boolean showLetters = true;

    protected SortListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        // A null list is replaced by an empty one here and in updateListView, so getCount is never
        // called on null.
        this.list = list != null ? list : new ArrayList<T>();
    }

    protected abstract String getSort(T item);

    protected abstract String getName(T item);

    /** Shows the given list (kept by reference). */
    public void updateListView(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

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

    /**
     * First position whose sort letter starts with section (case-insensitive), -1 when none.
     */
    public int getPositionForSection(char section) {
        char wanted = Character.toUpperCase(section);
        // A linear scan from the top, run once per bound row by getView.
        for (int i = 0; i < getCount(); i++) {
            String sort = getSort(list.get(i));
            if (!TextUtils.isEmpty(sort) && Character.toUpperCase(sort.charAt(0)) == wanted) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sort_listview, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = list.get(position);
        String sort = getSort(item);
        // E.g. with sorts "A", "a", "B": row 1 finds position 0 for 'a', so it shows no letter;
        // row 2 finds itself and shows "B".
        boolean first = showLetters && !TextUtils.isEmpty(sort)
                && getPositionForSection(sort.charAt(0)) == position;
        // Set on every bind because a recycled row may still show the letter of its last item.
        holder.catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        if (first) {
            holder.catalog.setText(sort.substring(0, 1).toUpperCase());
        }
        holder.title.setText(getName(item));
        // The avatar and selection icons of the shared row layout are always hidden here.
        holder.img_avatar.setVisibility(View.GONE);
        holder.iv_is_selected.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.catalog)
        TextView catalog;
        @ViewInject(R.id.title)
        TextView title;
        @ViewInject(R.id.img_avatar)
        ImageView img_avatar;
        @ViewInject(R.id.iv_is_selected)
        ImageView iv_is_selected;
    }
}
