/*
 * Lists BuyerList entries, each row showing the buyer's name, buyer code and the country from
 * getCountry_bn. The list can be swapped with updateListView, which redraws at once. Rows are
 * recycled through a ViewHolder that xUtils fills from item_inquiry_customer.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvirio.base.bean.api.main.BuyerList;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent's buyers in SelectCustomerActivity: name, buyer code and country.
 */
public class InquirySelectCostomerAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Not final, because updateListView replaces it.
     */
    private List<BuyerList> list;

    public InquirySelectCostomerAdapter(Activity activity, List<BuyerList> list) {
        this.activity = activity;
        // A null list becomes an empty one, giving zero rows.
        this.list = list != null ? list : new ArrayList<BuyerList>();
    }

    /** Shows the given list (kept by reference). */
    public void updateListView(List<BuyerList> list) {
        // The caller's own list is held, so later changes to it show after the next
        // notifyDataSetChanged; passing null clears the rows.
        this.list = list != null ? list : new ArrayList<BuyerList>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BuyerList getItem(int position) {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_inquiry_customer, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on each bind, so a recycled row shows nothing of its previous
        // buyer.
        BuyerList buyer = list.get(position);
        holder.tv_customer_name.setText(buyer.getName());
        holder.tv_customer_code.setText(buyer.getBuyer_code());
        holder.tv_customer_country.setText(buyer.getCountry_bn());
        return convertView;
    }

    private static class ViewHolder {
        @ViewInject(R.id.tv_customer_name)
        TextView tv_customer_name;
        @ViewInject(R.id.tv_customer_code)
        TextView tv_customer_code;
        @ViewInject(R.id.tv_customer_country)
        TextView tv_customer_country;
    }
}
