/*
 * Builds rows from the item_mybons layout, caching the injected views in a holder stored as the
 * row's tag. The adapter starts with no items, and getView only inflates or reuses a row without
 * writing any data into it.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.goods.Demand;
import com.elvirio.eruiMall.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyBonssAdapter extends ArrayAdapter {
    private BaseActivity activity;
    private final LayoutInflater inflater;
    private List<Demand> list;


    public MyBonssAdapter(BaseActivity activity) {
        // Resource id 0 is passed and no list is given, so the row count comes only from items
        // added through ArrayAdapter's own methods.
        super(activity, 0);
        this.activity = activity;
        // Built once here so that getView does not need to look up the inflater for every row.
        inflater = LayoutInflater.from(activity);
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates and tags a new row only when no recycled one is passed in.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mybons, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }


    /**
     * Fields are filled by xUtils injection from the ids in the annotations.
     */
    private class ViewHolder {
        //专享类型
        @ViewInject(R.id.tv_type)
        private TextView tv_type;

        //专享时间
        @ViewInject(R.id.tv_time)
        private TextView tv_time;

        //合同编号A
        @ViewInject(R.id.tv_contract_a)
        private TextView tv_contract_a;

        //合同编号B
        @ViewInject(R.id.tv_contract_b)
        private TextView tv_contract_b;

        //奖金点金额
        @ViewInject(R.id.tv_bonus_num)
        private TextView tv_bonus_num;

        @ViewInject(R.id.img_selecor_down)
        private ImageView img_selecor_down;

    }
}
