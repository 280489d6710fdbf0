/*
 * Binds OrderBase entries into rows whose layout and content depend on the owning
 * SupplyDemandActivity's type field: type 1 uses the supply layout and hides the goods quantity
 * controls, while any other type fills in the customer name, area and goods count. Every row also
 * shows the status title picked by the order's state.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.order.OrderBase;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.SupplyDemandActivity;
import com.elvirio.eruiMall.util.GoodsUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 供采Adapter
 */
public class SupplyDemandAdapter extends ArrayAdapter<OrderBase> {
    //屏幕的宽度
    private int screenWidth;
    private SupplyDemandActivity sdActivity;
    public SupplyDemandAdapter(@NonNull SupplyDemandActivity sdActivity, List<OrderBase> objects) {
        super(sdActivity, 0, objects);
        this.sdActivity = sdActivity;
        screenWidth = sdActivity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(sdActivity.type == 1?R.layout.item_supply : R.layout.item_demand,null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The order's state must be a valid index into the activity's titleList, which supplies
        // the status text at the end of this method.
        OrderBase item = getItem(position);
        int state = item.getState();
        if (sdActivity.type == 1) {
            Goods goods = item.getGoods();
            // This writes to the goods object itself: its removed marker is cleared unless the
            // activity's flag is 1 and the state is 3, so only that combination keeps it.
            if (sdActivity.flag != 1 || state != 3) {
                goods.setIsRemoved(null);
            }
            //供货隐藏数量加减
            holder.tv_goods_count.setVisibility(View.GONE);
            holder.iv_sub_count.setVisibility(View.GONE);
            holder.iv_add_count.setVisibility(View.GONE);
        } else {
            holder.tv_client_name.setText(item.getCustomerName());
            holder.tv_client_location.setText(BaseUtil.formatArea(sdActivity, item.getCustomerArea(), true));
            holder.tv_client_demand.setText(item.getGoodsCount()+"");
        }
        //显示当前状态
        holder.tv_status.setText(sdActivity.titleList[state]);
        return convertView;
    }
    /**
     * The count and plus and minus views hidden above come from the base holder; this subclass
     * adds the status and customer views.
     */
    private class MyViewHolder extends GoodsUtil.BaseGoodsHolder{
        @ViewInject(R.id.tv_status)
        private TextView tv_status;
        @ViewInject(R.id.tv_client_name)
        private TextView tv_client_name;
        @ViewInject(R.id.tv_client_location)
        private TextView tv_client_location;
        @ViewInject(R.id.tv_client_demand)
        private TextView tv_client_demand;
    }
}
