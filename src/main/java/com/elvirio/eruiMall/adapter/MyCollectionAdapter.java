/*
 * Lists collected goods using the item_goods_lv row layout and hides its quantity controls (plus,
 * count and minus) on every bind. Rows are recycled through a holder that extends
 * GoodsUtil.BaseGoodsHolder and adds those controls and the content container. The screen width is
 * read once, at construction.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.Goods;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.MyCollectionActivity;
import com.elvirio.eruiMall.util.GoodsUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyCollectionAdapter extends ArrayAdapter<Goods> {
    private MyCollectionActivity activity;
    private final LayoutInflater mInflater;
    private int screenWidth;
    /**
     * The same list is given to ArrayAdapter, so getItem reads from it.
     */
    public List<Goods> cartList;
    private SpannableString ss;

    public MyCollectionAdapter(MyCollectionActivity activity, List<Goods> data) {
        super(activity, 0, data);
        this.activity = activity;
        cartList = data;
        mInflater = LayoutInflater.from(activity);
        WindowManager wm = activity.getWindowManager();
        // Width in pixels of the default display at the moment the adapter is built.
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            holder = new ViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Goods goods = getItem(position);
        // The shared row layout carries quantity controls, and they are hidden on every bind so
        // that no row shows them.
        holder.iv_add_count.setVisibility(View.GONE);
        holder.tv_goods_count.setVisibility(View.GONE);
        holder.iv_sub_count.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Adds the quantity controls and the content container to the base goods holder's fields.
     */
    private class ViewHolder extends GoodsUtil.BaseGoodsHolder {
        @ViewInject(R.id.good_content)
        private LinearLayout good_content;
        //商品加号
        @ViewInject(R.id.iv_add_count)
        public ImageView iv_add_count;
        //商品加号前的数字
        @ViewInject(R.id.tv_goods_count)
        public TextView tv_goods_count;
        //商品减号
        @ViewInject(R.id.iv_sub_count)
        public ImageView iv_sub_count;
    }
}
