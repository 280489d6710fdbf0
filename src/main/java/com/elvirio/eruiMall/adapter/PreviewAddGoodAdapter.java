/*
 * Turns a list of InquiryGetListBeanItem into item_preview_goods rows through the nested
 * PreviewHolder. getView gets a holder from PreviewHolder.of, which inflates and tags a new row or
 * reads the tag of a recycled one. It then fills the texts and picks the image by inquiry type.
 * Empty optional fields are hidden rather than left blank, and the adapter shows whatever list
 * updateListView last received.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.user.InquiryGetListBeanItem;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.MyUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only product lines of a buyer's inquiry (PreviewSubmitInquiryActivity). Inquiry type "1"
 * (a sourcing request of custom items) shows the item photo; type "0" (from goods) shows the
 * specification instead.
 */
public class PreviewAddGoodAdapter extends BaseAdapter {
    private final Activity activity;
    private final String inquiryType;
    private List<InquiryGetListBeanItem> list = new ArrayList<>();

    public PreviewAddGoodAdapter(Activity activity, String inquiryType) {
        this.activity = activity;
        this.inquiryType = inquiryType;
    }

    public void updateListView(List<InquiryGetListBeanItem> list) {
        // A null list becomes an empty one, so getCount and getView never meet null. A non-null
        // list is kept by reference, so later edits to it need another call here.
        this.list = list != null ? list : new ArrayList<InquiryGetListBeanItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InquiryGetListBeanItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every recycled convertView must have been built by PreviewHolder.of, since the holder is
        // read back from its tag.
        PreviewHolder holder = PreviewHolder.of(activity, convertView);
        InquiryGetListBeanItem item = list.get(position);
        // Quantity falls back to count when qty is null or empty; e.g. qty "" and count "5" shows
        // "x5".
        String qty = !TextUtils.isEmpty(item.getQty()) ? item.getQty() : item.getCount();
        // Type "1" passes an empty spec, which hides the spec row; other types print the spec map
        // as "key:value;key:value".
        holder.fill(item.getName(), item.getBrand(), item.getModel(),
                "1".equals(inquiryType) ? "" : MyUtils.getMapToString(item.getSpec()),
                qty, item.getMin_pack_unit());
        // Either branch ends in a hidden image when picUrl is null or empty, because showImage
        // treats null and empty alike.
        holder.showImage("1".equals(inquiryType) || !TextUtils.isEmpty(item.getPicUrl()) ? item.getPicUrl() : null);
        return holder.root;
    }

    /**
     * Views of an item_preview_goods row; shared with SalePreviewAddAdapter.
     */
    static class PreviewHolder {
        View root;
        @ViewInject(R.id.iv_preview_goods)
        ImageView iv_preview_goods;
        @ViewInject(R.id.tv_preview_name)
        TextView tv_preview_name;
        @ViewInject(R.id.tv_preview_brand)
        TextView tv_preview_brand;
        @ViewInject(R.id.tv_preview_model)
        TextView tv_preview_model;
        @ViewInject(R.id.tv_preview_spec)
        TextView tv_preview_spec;
        @ViewInject(R.id.tv_preview_qty)
        TextView tv_preview_qty;

        static PreviewHolder of(Activity activity, View convertView) {
            if (convertView != null) {
                return (PreviewHolder) convertView.getTag();
            }
            PreviewHolder holder = new PreviewHolder();
            holder.root = LayoutInflater.from(activity).inflate(R.layout.item_preview_goods, null);
            // Injection binds the @ViewInject fields to the views inside root; the tag set next is
            // what later reuse reads.
            x.view().inject(holder, holder.root);
            holder.root.setTag(holder);
            return holder;
        }

        void fill(String name, String brand, String model, String spec, String qty, String unit) {
            tv_preview_name.setText(name);
            setOptional(tv_preview_brand, brand);
            setOptional(tv_preview_model, model);
            setOptional(tv_preview_spec, spec);
            // E.g. qty "3" with unit "pcs" gives "x3 pcs", without a unit "x3", and an empty qty
            // leaves the line blank.
            tv_preview_qty.setText(TextUtils.isEmpty(qty) ? "" : "x" + qty + (TextUtils.isEmpty(unit) ? "" : " " + unit));
        }

        /** Shows the photo at a file01 path, or hides the image when there is none. */
        void showImage(String path) {
            if (TextUtils.isEmpty(path)) {
                iv_preview_goods.setVisibility(View.GONE);
            } else {
                iv_preview_goods.setVisibility(View.VISIBLE);
                // A path starting with "http" is used as given; any other path is appended to the
                // ServerHost.of result.
                ImageUtil.showImg(iv_preview_goods, path.startsWith("http") ? path
                        : ServerHost.of("http://file01.example/") + path);
            }
        }

        private static void setOptional(TextView tv, String text) {
            // Visibility is reset on every bind because rows are recycled and a reused row may
            // have hidden it.
            tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            tv.setText(text);
        }
    }
}
