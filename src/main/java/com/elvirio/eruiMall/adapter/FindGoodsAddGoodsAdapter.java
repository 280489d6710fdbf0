/*
 * Shows a list of GoodsSpecification rows with a selection checkbox, a quantity stepper, a removal
 * button and one bottom sheet for item details. Every constructor calls initPopuwind, which builds
 * one bottom sheet and one confirmation MyDialog that all rows share. getView then fills each row
 * and rebinds its listeners to that row's item. viewMode picks checkbox mode or removal mode. The
 * list is held by reference, so check, count and removal edits change the caller's list. Changes
 * are reported through OnCheckNumListener and AllGoodsNumListener.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发布的商品列表Adapter
 */
public class FindGoodsAddGoodsAdapter extends BaseAdapter {
    private Activity context;
    private List<GoodsSpecification> dataList = new ArrayList<>();
    private Map<Integer, Boolean> map = new HashMap<>();
    private List<GoodsSpecification> skkuList = new ArrayList<>();
    private TextView min_pack_naked_qty;
    private TextView nude_cargo_unit;
    private TextView min_pack_unit;
    private TextView min_order_qty;
    private TextView tv_dtails;
    private View view;
    /**
     * 0 shows the checkbox and hides the removal button; any other value does the reverse.
     */
    private int viewMode=0;
    private ImageView tv_cancel;


    private TextView tv_exw;
    private MyDialog myDialog;
    private Dialog dialog;

    /**
     * Without a list, dataList stays an empty ArrayList until updateListView supplies one.
     */
    public FindGoodsAddGoodsAdapter(Activity context) {
        this.context = context;

        initPopuwind();
    }

    public FindGoodsAddGoodsAdapter(Activity context, List<GoodsSpecification> dataList) {
        this.context = context;
        this.dataList = dataList;

        initPopuwind();
    }

    public FindGoodsAddGoodsAdapter(Activity context, List<GoodsSpecification> dataList, int viewMode) {
        this.context = context;
        this.dataList = dataList;
        this.viewMode = viewMode;

        initPopuwind();
    }

    /**
     * Builds the shared bottom sheet once. Every row's tv_delete click writes into these same
     * TextViews and shows the same Dialog, so only one sheet exists per adapter.
     */
    public void initPopuwind() {
        myDialog = new MyDialog(context);

        dialog = new Dialog(context,R.style.BottomDialog);
        view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_dtails = view.findViewById(R.id.tv_dtails);
        tv_exw = view.findViewById(R.id.tv_exw);
        min_pack_naked_qty = view.findViewById(R.id.min_pack_naked_qty);
        nude_cargo_unit = view.findViewById(R.id.nude_cargo_unit);
        min_pack_unit = view.findViewById(R.id.min_pack_unit);
        min_order_qty = view.findViewById(R.id.min_order_qty);

        int screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // The height is fixed at 380 pixels. After setContentView, the width is overwritten with
        // the display width in pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 380);
        view.setLayoutParams(params);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // The sheet is anchored to the bottom with a window animation, and a tap outside it
        // dismisses it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void updateListView(List dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the index itself, not the GoodsSpecification at that index.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row gets a ViewHolder whose @ViewInject fields xUtils fills from the inflated
        // layout. A recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_findgoods_goods, null);
            convertView.setTag(viewHolder);
            x.view().inject(viewHolder, convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //商品
        if (viewMode != 0) {
            viewHolder.tv_goods_info.setVisibility(View.GONE);
            viewHolder.tv_details_btn.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_details_btn.setVisibility(View.GONE);
            viewHolder.tv_goods_info.setVisibility(View.VISIBLE);
        }

        if (dataList != null && dataList.size() > 0) {
            final GoodsSpecification goodsSpecification = dataList.get(position);
            if (goodsSpecification != null) {

                // The row index is stored on the checkbox, and the click handler reads it back
                // from the tag at click time.
                viewHolder.tv_goods_info.setTag(position);
                viewHolder.tv_goods_info.setChecked(dataList.get(position).isCheck());
                viewHolder.tv_goods_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        int position = (int) cb.getTag();
                        // A CheckBox has already toggled itself when onClick runs, so isChecked()
                        // is the new state. That state is copied into the item before the host is
                        // told to recount.
                        if (cb.isChecked()) {
                            dataList.get(position).setCheck(true);
                        } else {
                            dataList.get(position).setCheck(false);
                        }

                        if (onCheckNumListener != null) {
                            onCheckNumListener.checkNum();
                        }

                    }
                });

                viewHolder.tv_details_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the last remaining item needs confirmation from the shared
                        // MyDialog, whose buttons are replaced on each click. With two or more
                        // items the removal happens at once. Both paths remove by object rather
                        // than by index, then report the new size.
                        if (dataList.size() == 1) {
                            myDialog.setMessage(R.string.findgoods_if_delete);
                            myDialog.setLeftButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.cancel();
                                }
                            });
                            myDialog.setRightButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dataList.remove(goodsSpecification);

                                    notifyDataSetChanged();

                                    if (allGoodsNumListener != null) {
                                        allGoodsNumListener.checkNum(dataList.size());
                                    }

                                    myDialog.cancel();

                                }
                            });

                            myDialog.show();
                        } else {
                            dataList.remove(goodsSpecification);

                            notifyDataSetChanged();

                            if (allGoodsNumListener != null) {
                                allGoodsNumListener.checkNum(dataList.size());
                            }
                        }

                    }
                });

                // This is reassigned on every bind with the same effect each time: it closes the
                // shared bottom sheet.
                tv_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                // Fills the shared bottom sheet from this row's item and shows it. The spec map
                // goes through MyUtils.getMapToString, and the other fields are set as text
                // directly.
                viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        tv_dtails.setText(MyUtils.getMapToString(goodsSpecification.getSpec()));
                        tv_exw.setText(goodsSpecification.getExw_days());
                        min_pack_naked_qty.setText(goodsSpecification.getMin_pack_naked_qty());
                        nude_cargo_unit.setText(goodsSpecification.getNude_cargo_unit());
                        min_pack_unit.setText(goodsSpecification.getMin_pack_unit());
                        min_order_qty.setText(goodsSpecification.getMin_order_qty());
                        dialog.show();
                    }
                });

                // Parses the displayed count, so the text must be a decimal integer. iv_add_count
                // adds one; the other button subtracts one but never goes below 1. For example,
                // "2" minus gives 1 and disables the minus button, and a further minus click
                // returns with nothing changed. The new value is written to the text and to both
                // count and qty.
                View.OnClickListener onCountOpeClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String countStr = viewHolder.tv_goods_count.getText().toString();
                        int count = Integer.parseInt(countStr);
                        if (view.getId() == R.id.iv_add_count) {
                            count++;
                        } else {
                            if (count == 1) {
                                return;
                            }
                            count--;
                        }
                        viewHolder.tv_goods_count.setText("" + count);
                        goodsSpecification.setCount(""+count);
                        goodsSpecification.setQty(""+count);
                        viewHolder.iv_sub_count.setEnabled(count > 1);
                    }
                };

                viewHolder.iv_add_count.setOnClickListener(onCountOpeClick);
                viewHolder.iv_sub_count.setOnClickListener(onCountOpeClick);

                viewHolder.tv_commdity_name.setText(goodsSpecification.getSku());
                viewHolder.tv_brand.setText(goodsSpecification.getBrand());
                viewHolder.findgoods_model.setText(goodsSpecification.getModel());

                viewHolder.findgoods_num.setText(goodsSpecification.getGoods());
                viewHolder.tv_goods_count.setText(goodsSpecification.getCount());
                // Minus is disabled only when the count string is exactly "1".
                viewHolder.iv_sub_count.setEnabled(!"1".equals(goodsSpecification.getCount()));

                // The image URL is the ServerHost.of base joined directly with the item's picUrl.
                ImageUtil.showImg(viewHolder.iv_item_goods_iv, ServerHost.of("http://file01.example/")+goodsSpecification.getPicUrl());

            }
        }

        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_goods_count)
        private TextView tv_goods_count;
        @ViewInject(R.id.iv_sub_count)
        private ImageView iv_sub_count;
        @ViewInject(R.id.iv_add_count)
        private ImageView iv_add_count;

        @ViewInject(R.id.iv_item_goods_iv)
        private ImageView iv_item_goods_iv;

        @ViewInject(R.id.tv_goods_info)
        private CheckBox tv_goods_info;

        @ViewInject(R.id.tv_details_btn)
        private TextView tv_details_btn;

        @ViewInject(R.id.tv_brand)
        private TextView tv_brand;

        @ViewInject(R.id.tv_commdity_name)
        private TextView tv_commdity_name;

        @ViewInject(R.id.findgoods_num)
        private TextView findgoods_num;

        @ViewInject(R.id.findgoods_model)
        private TextView findgoods_model;

        @ViewInject(R.id.tv_delete)
        private TextView tv_delete;


    }

    /**
     * Fired with no arguments after every checkbox toggle; the host reads the check flags from its
     * own list.
     */
    public interface OnCheckNumListener {
        void checkNum();
    }

    public OnCheckNumListener onCheckNumListener;

    public void setOnCheckNumListener(OnCheckNumListener onCheckNumListener) {
        this.onCheckNumListener = onCheckNumListener;
    }

    public AllGoodsNumListener allGoodsNumListener;

    public void setAllGoodsNumListener(AllGoodsNumListener allGoodsNumListener) {
        this.allGoodsNumListener = allGoodsNumListener;
    }

    /**
     * Receives the list size after each removal, for example 0 after the last item is confirmed
     * and removed.
     */
    public interface AllGoodsNumListener {
        void checkNum(int num);
    }


}
