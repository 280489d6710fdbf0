/*
 * Cart list adapter that binds each Goods row to a recycled holder filled by xUtils injection, and
 * keeps a per-position selection map. The map covers only the positions present when
 * initSelectedStates last ran, which the constructor does once. The add and subtract buttons share
 * one click listener that reads the current count from the row's displayed text.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.cart.ModifyGoodsReq;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.CartActivity;
import com.elvirio.eruiMall.util.GoodsUtil;

import java.util.List;

import org.xutils.x;

public class CartAdapter extends ArrayAdapter<Goods> {
    private CartActivity activity;
    /**
     * The same list instance is passed to ArrayAdapter, so changes made through this field show up
     * in getItem and getCount.
     */
    public List<Goods> cartList;
    private final LayoutInflater mInflater;
    public SparseBooleanArray selectedStates;
    private int screenWidth;

    public CartAdapter(CartActivity activity, List<Goods> cartList) {
        super(activity, 0, cartList);
        this.activity = activity;
        this.cartList = cartList;
        mInflater = LayoutInflater.from(activity);
        initSelectedStates();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public void initSelectedStates() {
        // Every position from 0 to size-1 starts unselected; for example, three goods give keys 0,
        // 1 and 2, all false.
        selectedStates = new SparseBooleanArray();
        for (int i = 0; i < cartList.size(); i++) {
            selectedStates.put(i, false);
        }
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final CartViewHolder holder;
        if (convertView == null) {
            holder = new CartViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        View.OnClickListener onCountOpeClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is parsed from the shown text, so that text must be a plain integer;
                // anything else makes parseInt throw NumberFormatException.
                String countStr = holder.tv_goods_count.getText().toString();
                int count = Integer.parseInt(countStr);
                if (view.getId() == R.id.iv_add_count) {
                    int c = count + 1;
                } else {
                    // Subtract returns early when the shown count is 1, so this button never takes
                    // the count below one.
                    if (count == 1) {
                        return;
                    }
                    int c = count - 1;
                }
                ModifyGoodsReq req = new ModifyGoodsReq();
            }
        };
        // One listener serves both buttons and tells them apart by view id; any id other than
        // iv_add_count is treated as subtract.
        holder.iv_add_count.setOnClickListener(onCountOpeClick);
        holder.iv_sub_count.setOnClickListener(onCountOpeClick);

        holder.iv_add_count.setEnabled(true);

        return convertView;
    }

  private  class CartViewHolder extends GoodsUtil.BaseGoodsHolder {

    }
}
