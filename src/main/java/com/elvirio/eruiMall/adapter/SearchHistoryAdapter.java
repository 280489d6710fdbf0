/*
 * Lists saved search strings for SearchActivity and lets each row delete its own entry. The delete
 * handler edits the activity's searchHistories and tempList directly and persists searchHistories
 * under the activity's save key. It then refreshes this list and hides the activity's clear-all
 * control once tempList is empty.
 */
package com.elvirio.eruiMall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.SearchActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchHistoryAdapter extends ArrayAdapter<String> {

    private List<String> histories;
    private SearchActivity activity;

    public SearchHistoryAdapter(SearchActivity context, List<String> list) {
        super(context, 0, list);
        this.activity = context;
        this.histories = list;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no view to recycle, the row is inflated, injected and tagged with its holder; later
        // calls read the holder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_history, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHistoryAdapter.ViewHolder) convertView.getTag();
        }
        String history = getItem(position);
        viewHolder.tv_search_historyitem.setText(history);
        // A row with no delete icon gets no handler.
        if (viewHolder.img_searchhistory_delet != null) {
            // The listener is replaced on every bind because it captures position, which changes
            // when the row is recycled.
            viewHolder.img_searchhistory_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops only the first equal string from each list, so a
                    // duplicate history entry survives a single delete.
                    activity.searchHistories.remove(getItem(position));
                    activity.tempList.remove(getItem(position));
                    //重新保存历史纪录
                    SystemPreferences.save(activity.getSaveHistoryKey(), activity.searchHistories);
                    notifyDataSetChanged();

                    // The clear-all control is hidden only when tempList becomes empty; removing
                    // an entry that leaves other entries does not touch it.
                    if (activity.tempList.size() == 0) {
                        activity.tv_clear_all.setVisibility(View.GONE);
                    }

                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_search_historyitem)
        private TextView tv_search_historyitem;

        @ViewInject(R.id.img_searchhistory_delet)
        private ImageView img_searchhistory_delet;

    }
}
