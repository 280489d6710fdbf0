/*
 * Shows the goods list of an order through ArrayAdapter. Each row displays its Goods count and,
 * when editing is allowed, lets +/- buttons change that count in place. SubmitOrderActivity
 * supplies the activity and list, and mState can be changed later through setmState. A private
 * helper builds a dialog that collects a close reason and fills a CloseEquipmentReq with this
 * adapter's order id and an item's cart id.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.supplydemand.CloseEquipmentReq;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.SubmitOrderActivity;
import com.elvirio.eruiMall.util.GoodsUtil;

import java.util.List;

import org.xutils.x;

/**
 * 商品清单Adapter
 */
public class GoodsAdapter extends ArrayAdapter<Goods> {
    private final LayoutInflater mInflater;
    private BaseActivity activity;
    private int screenWidth;
    private List<Goods> mGoodsList;
    private boolean isCanEdit;

    private int mPath;
    private int mState;
    private int mFlag;
    private long mOrderId;

    public void setmState(int mState) {
        this.mState = mState;
    }

    /**
     * Resource id 0 is passed because getView inflates item_goods_lv itself. ArrayAdapter and
     * mGoodsList hold the same list reference.
     */
    public GoodsAdapter(SubmitOrderActivity activity, List<Goods> goodsList, boolean isCanEdit, int path, int state, int flag, long orderId) {
        super(activity, 0, goodsList);
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        this.isCanEdit = isCanEdit;
        mPath = path;
        mState = state;
        mFlag = flag;
        mOrderId = orderId;
        mGoodsList = goodsList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        GoodsUtil.BaseGoodsHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GoodsUtil.BaseGoodsHolder();
            convertView = mInflater.inflate(R.layout.item_goods_lv, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsUtil.BaseGoodsHolder) convertView.getTag();
        }
        // Comes from ArrayAdapter, so it is the Goods at this position in the list given to the
        // constructor.
        final Goods goods = getItem(position);
        viewHolder.tv_goods_count.setText("" + goods.getGoodsCount());

        if (isCanEdit) {
            View.OnClickListener onCountOpeClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String countStr = viewHolder.tv_goods_count.getText().toString();
                    int count = Integer.parseInt(countStr);
                    // Add always increments. Minus decrements only above 1, yet the value is still
                    // written back, so at 1 the count stays 1. For example, 2 minus gives 1 and
                    // disables the minus button.
                    if (view.getId() == R.id.iv_add_count) {
                        count++;
                    } else if (count > 1) {
                        count--;
                    }

                        goods.setGoodsCount(count);
                        viewHolder.tv_goods_count.setText("" + count);
                        viewHolder.iv_sub_count.setEnabled(count > 1);
                }
            };

            viewHolder.iv_add_count.setOnClickListener(onCountOpeClick);
            viewHolder.iv_sub_count.setOnClickListener(onCountOpeClick);
            // Minus is enabled only for a non-null count above 1. Both buttons are set in each
            // branch because recycled rows may keep the previous row's enabled state.
            viewHolder.iv_sub_count.setEnabled(goods.getGoodsCount() != null && goods.getGoodsCount() > 1);
            viewHolder.iv_add_count.setEnabled(true);
        } else {
            viewHolder.iv_sub_count.setEnabled(false);
            viewHolder.iv_add_count.setEnabled(false);
        }
        return convertView;
    }


    /**
     * Shows an input dialog from layout_ed_dialog. An empty reason shows the field's hint as a
     * toast. Otherwise a CloseEquipmentReq is filled with mOrderId, the item's cart id and the
     * reason.
     */
    private void showCloseReasonInputDialog(final Goods goods, final TextView mtv_goods_status,boolean isNeedCallback) {
        final MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);

        final TextView ed_tv_textnum = dialog.findViewById(R.id.tv_textnum);
        final EditText med_reason = dialog.findViewById(R.id.ed_reason);
        med_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = med_reason.getText().toString();
                // Shows the length of the whole text after each change, for example 12 for a
                // 12-character reason.
                ed_tv_textnum.setText(content.length()+"");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = med_reason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(med_reason.getHint());
                } else {
                    CloseEquipmentReq req = new CloseEquipmentReq();

                    req.setId(mOrderId);
                    req.setEquipmentIds(goods.getCartId());
                    req.setType(3);
                    req.setReason(reason);
                }
            }
        });
        dialog.show();

    }

}
