/*
 * Binds products into a RecyclerView that can show them as grid cells or as list rows. The public
 * isGv flag picks the view type and the layout inflated for it. It also tells GoodsUtil.fillGoods
 * which shape to fill. Tapping any item opens its details through JumpUtil.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.base.bean.api.main.EsproductListNewBean;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.GoodsUtil;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.List;

import org.xutils.x;

public class RecyclerGoodsAdapter extends RecyclerView.Adapter<RecyclerGoodsAdapter.RecyclerViewHolder> {

    private int screenWidth;
    private final LayoutInflater inflater;
    private static final int TYPE_LV = 0;
    private static final int TYPE_GV = 1;

    private Activity activity;
    private List<EsproductListNewBean> goodList;
    /**
     * Read on every bind and view-type query. After changing it, the adapter must be notified so
     * that rows are recreated with the other layout.
     */
    public boolean isGv = true;

    public RecyclerGoodsAdapter(Activity activity, List<EsproductListNewBean> goodList) {
        this.activity = activity;
        this.goodList = goodList;
        // Measured once here, so a later change in screen width does not reach this value.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(viewType == TYPE_GV ? R.layout.item_goods_gv : R.layout.item_goods_lv, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        final EsproductListNewBean goods = goodList.get(position);
        // The listener is set again on each bind so that it captures the product now at this
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpToGoodsInfo(activity, goods);
            }
        });
        // fillGoods receives the current isGv mode and the screen width minus 30, for example 1080
        // pixels becomes 1050.
        GoodsUtil.fillGoods(activity, holder.getBaseGoodsHolder(), goods, isGv,screenWidth-30, false);
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so the whole list switches between grid and list together.
        return isGv ? TYPE_GV : TYPE_LV;
    }

    @Override
    public int getItemCount() {
        return goodList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private GoodsUtil.BaseGoodsHolder baseHolder = new GoodsUtil.BaseGoodsHolder();

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Injection runs once per holder, so later binds only read the cached views.
            x.view().inject(baseHolder, itemView);
        }

        public GoodsUtil.BaseGoodsHolder getBaseGoodsHolder(){
            return baseHolder;
        }
    }
}
