/*
 * Lists posted find-goods entries, showing name, brand, model, quantity and an optional attachment
 * picture for each GoodsSpecification. Each row has a delete link that removes its entry by index
 * and redraws the list. The list comes from the constructor or updateListView and is held by
 * reference, so deletions change the caller's list.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.eruiMall.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发布找货列表Adapter
 */
public class FindGoodsAddItemAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsSpecification> skkuList = new ArrayList<>();

    /**
     * Without a list, skkuList stays an empty ArrayList until updateListView is called.
     */
    public FindGoodsAddItemAdapter(Context context) {
        this.context = context;
    }

    public FindGoodsAddItemAdapter(Context context, List<GoodsSpecification> skkuList) {
        this.context = context;
        this.skkuList = skkuList;
    }

    /**
     * Swaps in the new list reference and redraws; no copy is made.
     */
    public void updateListView(List skkuList) {
        this.skkuList = skkuList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return skkuList.size();
    }

    /**
     * Returns the index, not the GoodsSpecification.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_post_findgoods, null);
            convertView.setTag(viewHolder);
            x.view().inject(viewHolder, convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener captures this bind's position and removes that index. Because
        // notifyDataSetChanged rebinds the visible rows, each row's captured index is refreshed
        // after a deletion.
        viewHolder.tv_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skkuList.remove(position);
                notifyDataSetChanged();
            }
        });

        if (skkuList != null && skkuList.size() > 0) {
            viewHolder.tv_post_name.setText(skkuList.get(position).getName());
            viewHolder.tv_post_brand.setText(skkuList.get(position).getBrand());
            viewHolder.tv_post_model.setText(skkuList.get(position).getModel());
            // getQty() must not be null because equals is called on it. A quantity of "0" is shown
            // as blank; any other string is shown as is.
            viewHolder.tv_post_quantity.setText(skkuList.get(position).getQty().equals("0")?"":skkuList.get(position).getQty());

            // getAttach() must return an object. An empty or null attach_url hides the whole
            // picture container.
            if (!TextUtils.isEmpty(skkuList.get(position).getAttach().getAttach_url())) {
                viewHolder.pp_linearlayout.setVisibility(View.VISIBLE);
                viewHolder.findgoods_item_pic.setTag(skkuList.get(position).getAttach().getAttach_url());
                if (viewHolder.findgoods_item_pic.getTag() != null
                        && viewHolder.findgoods_item_pic.getTag().equals(skkuList.get(position).getAttach().getAttach_url())) {
                    // The picture URL is the ServerHost.of base joined directly with the
                    // attachment's relative URL.
                    ImageUtil.showImg(viewHolder.findgoods_item_pic, ServerHost.of("http://file01.example/")+skkuList.get(position).getAttach().getAttach_url());
                }
            } else {
                viewHolder.pp_linearlayout.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Rebuilds the container with one 82×82 pixel ImageView per URL. Each image shows default_img
     * until ImageUtil loads it. All but the first image get a 10 pixel left margin from one shared
     * LayoutParams. A null or empty list leaves the container untouched, without removeAllViews.
     */
    private void addGroupImage(LinearLayout findgoods_item_pic, List<String> urlList) {
        if (urlList != null && urlList.size() > 0) {
            findgoods_item_pic.removeAllViews();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(82, 82);
            lp.setMargins(10, 0, 0, 0);

            for (int i = 0; i < urlList.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setImageResource(R.mipmap.default_img);
                if (i != 0) {
                    iv.setLayoutParams(lp);
                } else {
                    iv.setLayoutParams(new ViewGroup.LayoutParams(82, 82));

                }
                ImageUtil.showImg(iv, urlList.get(i));
                findgoods_item_pic.addView(iv);
            }
        }
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_post_name)
        private TextView tv_post_name;

        @ViewInject(R.id.tv_post_brand)
        private TextView tv_post_brand;

        @ViewInject(R.id.tv_post_model)
        private TextView tv_post_model;

        @ViewInject(R.id.tv_post_quantity)
        private TextView tv_post_quantity;

        @ViewInject(R.id.findgoods_item_pic)
        private ImageView findgoods_item_pic;

        @ViewInject(R.id.tv_delete_item)
        private TextView tv_delete_item;

        @ViewInject(R.id.pp_linearlayout)
        private LinearLayout pp_linearlayout;
    }
}
