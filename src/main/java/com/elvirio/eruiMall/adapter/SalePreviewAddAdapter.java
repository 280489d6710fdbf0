package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvirio.base.bean.api.main.ARRSKuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only product lines of an agent's inquiry (App/inquiry/sku_list) in
 * PreviewSubmitInquiryActivity: name, brand, model, remarks (the specification) and quantity.
 */
public class SalePreviewAddAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ARRSKuBean> list = new ArrayList<>();

    /**
     * Agent lines look the same for every inquiry type, so inquiryType is not used.
     */
    public SalePreviewAddAdapter(Activity activity, String inquiryType) {
        this.activity = activity;
    }

    public void updateListView(List<ARRSKuBean> list) {
        this.list = list != null ? list : new ArrayList<ARRSKuBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ARRSKuBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewAddGoodAdapter.PreviewHolder holder = PreviewAddGoodAdapter.PreviewHolder.of(activity, convertView);
        ARRSKuBean item = list.get(position);
        holder.fill(item.getName(), item.getBrand(), item.getModel(), item.getRemarks(), item.getQty(), item.getUnit());
        holder.showImage(null);
        return holder.root;
    }
}
