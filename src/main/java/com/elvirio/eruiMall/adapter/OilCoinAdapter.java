/*
 * Shows oil coin change records as list rows, formatted by the mode passed in as in_postion. Mode
 * 1 prints the amount as a deduction and every other mode as a gain; mode 2 also swaps the date
 * for the sign view. Rows are recycled through a tag-held ViewHolder that xUtils fills by view
 * injection.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.Record;
import com.elvirio.eruiMall.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OilCoinAdapter extends ArrayAdapter<Record> {

    private BaseActivity activity;
    private final LayoutInflater mInflater;
    /**
     * Fixed for the adapter's lifetime, so every row is formatted in the same mode.
     */
    private int in_postion;

    public OilCoinAdapter(@NonNull BaseActivity activity, List<Record> recordList, int in_postion) {
        super(activity, 0, recordList);
        mInflater = LayoutInflater.from(activity);
        this.in_postion = in_postion;
        this.activity = activity;
    }

    @Override
    public
    @NonNull
    View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (null == view) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_oil_coin, null);
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Record record = getItem(position);
        // Mode 1 gives a blue minus prefix, so a change of 5 reads -5. Every other mode uses the
        // main color and reads +5. The stored value is prefixed as it is, with no sign check.
        if (in_postion == 1) {
            holder.tv_num.setTextColor(activity.getResources().getColor(R.color.ad_blue));
            holder.tv_num.setText("-" + record.getChangeCoin());
        } else {
            holder.tv_num.setTextColor(activity.getResources().getColor(R.color.main_color));
            holder.tv_num.setText("+" + record.getChangeCoin());
        }
        // Rows in mode 2 show the sign view instead of the creation time; modes 1, 0 or any other
        // value show the time.
        if (in_postion == 2) {
            holder.tv_data.setVisibility(View.GONE);
            holder.tv_sign.setVisibility(View.VISIBLE);
        } else {
            holder.tv_data.setVisibility(View.VISIBLE);
            holder.tv_sign.setVisibility(View.GONE);
        }
        holder.tv_action_name.setText(record.getAction());
        holder.tv_data.setText(record.getCreateTime());
        holder.tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * Each annotated field is filled by xUtils from the inflated row once, when getView creates
     * that row, and is then reused through the view's tag.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_action_name)
        private TextView tv_action_name;

        @ViewInject(R.id.tv_data)
        private TextView tv_data;

        @ViewInject(R.id.tv_num)
        private TextView tv_num;

        @ViewInject(R.id.tv_sign)
        private TextView tv_sign;
    }
}
