/*
 * Cart state lives in two places: lines, rebuilt from each cart response by fillLines, and
 * checkedIds, which holds the ids of checked lines and survives reloads for ids still present.
 * Every change to either goes through refresh, which recomputes the empty view, the bottom bar,
 * the select-all box and the selected count, then redraws the list through RfqAdapter. A quantity
 * change is sent first and applied to its line only when the server accepts it. Starting an
 * inquiry runs a chain of callbacks in which each branch ends in openSubmit, and the returned
 * result feeds its checks and quantities back into the cart.
 */
package com.elvirio.eruiMall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.goodsinfo.InfoAryBean;
import com.elvirio.base.bean.api.goodsinfo.ShoppingCreateReq;
import com.elvirio.base.bean.api.goodsinfo.ShoppingDeteleReq;
import com.elvirio.base.bean.api.goodsinfo.ShoppingcarListBean;
import com.elvirio.base.bean.api.goodsinfo.skuAryBean;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.main.ShoppingcarListRes;
import com.elvirio.base.bean.api.main.ShoppingcarReq;
import com.elvirio.base.bean.api.user.BigGoodsSpecificationBean;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RFQ tab: the buyer's inquiry cart (Mall/Shoppingcar/list). Lines can be checked, their quantity
 * changed (Mall/Shoppingcar/create with the new quantity) and the checked ones deleted
 * (Mall/Shoppingcar/delete, title-bar button, after a confirm). "Inquire" hands the checked lines
 * to SubmitInquiryActivity as GoodsInfoActivity does, after the same seller/agent token check.
 * The list reloads on the "action.GoodsCar" broadcast.
 */
@ContentView(R.layout.activity_rfq)
public class RFQActivity extends BaseActivity {
    /** Sent when the cart changed (goods added, inquiry submitted). */
    public static final String ACTION_GOODS_CAR = "action.GoodsCar";
    /** Request code of SubmitInquiryActivity (JumpUtil.jumpToSubmitInquiry). */
    private static final int TO_SUBMIT_INQUIRY = 1;

    @ViewInject(R.id.lv_rfq)
    private ListView lv_rfq;
    /**
     * Shown instead of the list when lines is empty; refresh toggles it opposite to ll_rfq_bottom.
     */
    @ViewInject(R.id.tv_rfq_empty)
    private TextView tv_rfq_empty;
    @ViewInject(R.id.ll_rfq_bottom)
    private LinearLayout ll_rfq_bottom;
    @ViewInject(R.id.cb_rfq_all)
    private CheckBox cb_rfq_all;
    @ViewInject(R.id.tv_rfq_total)
    private TextView tv_rfq_total;

    /**
     * Lines in the iteration order of the response's sku map; cleared and rebuilt on every load,
     * so nothing else should hold on to its entries across reloads.
     */
    private final List<CartLine> lines = new ArrayList<>();
    /**
     * Ids (CartLine.id) of checked lines, kept apart from lines so checks outlive a reload;
     * fillLines drops ids that are no longer present.
     */
    private final Set<String> checkedIds = new HashSet<>();
    /**
     * Reads lines and checkedIds directly, so they must be changed before refresh calls
     * notifyDataSetChanged.
     */
    private final RfqAdapter adapter = new RfqAdapter();

    /**
     * Reloads without the progress dialog, so a cart change made on another screen refreshes this
     * list quietly.
     */
    private final BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCart(false);
        }
    };

    /**
     * One cart line: the sku line with its product's name, brand, picture and specification.
     */
    static class CartLine {
        /**
         * Row id used for checks, deletion and the spec id; falls back to the sku map key when the
         * row has no id.
         */
        String id;
        /**
         * Key into the attribute map, the sku sent with quantity changes, and what returned
         * inquiry specs are matched on.
         */
        String sku;
        /**
         * Key into the info and thumbnail maps, and the spu sent with quantity changes.
         */
        String spu;
        String name;
        String model;
        String brand;
        String unit;
        String picUrl;
        /**
         * Attribute map of this sku from attrAry; may be null when the response has none.
         */
        Map<String, String> spec;
        /**
         * Always at least 1, as it passes through parseCount or a changeCount accepted by the
         * server.
         */
        int count;
    }

    @Override
    protected String initTitle() {
        // The left button is hidden and the right one deletes the checked lines after a confirm.
        getTitleBar().hideLeft();
        getTitleBar().setRightBtnText(R.string.delete);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        return getString(R.string.rfq_title);
    }

    @Override
    protected void init() {
        lv_rfq.setAdapter(adapter);
        // Registered here and released in onDestroy, so broadcasts reload the list only while the
        // screen exists.
        registerReceiver(cartReceiver, new IntentFilter(ACTION_GOODS_CAR));
    }

    @Override
    protected void loadData() {
        // Only the first load shows the progress dialog; broadcast and post-delete reloads pass
        // false.
        loadCart(true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cartReceiver);
        super.onDestroy();
    }

    @Event({R.id.cb_rfq_all, R.id.tv_rfq_inquiry})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.cb_rfq_all:
                // Clearing first means unchecking the box clears every check; checking it then
                // adds every current id.
                checkedIds.clear();
                if (cb_rfq_all.isChecked()) {
                    for (CartLine line : lines) {
                        checkedIds.add(line.id);
                    }
                }
                refresh();
                break;
            case R.id.tv_rfq_inquiry:
                // The selection is checked before login, so an empty selection only shows the
                // toast.
                List<GoodsSpecification> specs = checkedSpecs();
                if (specs.isEmpty()) {
                    showToast("Please select at least one commodity");
                } else if (MyUtils.isLoginDeal(this)) {
                    startInquiry(specs);
                }
                break;
        }
    }

    private void loadCart(boolean isShowProgress) {
        ShoppingcarReq req = new ShoppingcarReq();
        req.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
        if (isShowProgress) {
            showProgress();
        }
        InquiryDao.shoppingcarList(this, req, new BaseCallBack<ShoppingcarListRes>() {
            @Override
            public void onSuccess(ShoppingcarListRes res) {
                // Progress is hidden before the list is filled; with isShowProgress false this
                // still runs.
                hideProgress();
                fillLines(res.getData());
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String errorMsg) {
                super.onFailure(activity, code, errorMsg);
                // A failed load empties the list and drops every check, because fillLines(null)
                // leaves no id to retain.
                fillLines(null);
            }
        });
    }

    /** Builds the lines from the cart maps; checks of lines still present are kept. */
    private void fillLines(ShoppingcarListBean data) {
        lines.clear();
        if (data != null && data.getSkuAry() != null) {
            for (Map.Entry<String, skuAryBean> entry : data.getSkuAry().entrySet()) {
                skuAryBean sku = entry.getValue();
                // Null values in the sku map are skipped rather than shown as blank rows.
                if (sku == null) {
                    continue;
                }
                CartLine line = new CartLine();
                // Example: an entry keyed k1 whose sku has an empty id gets the id k1.
                line.id = !TextUtils.isEmpty(sku.getId()) ? sku.getId() : entry.getKey();
                line.sku = sku.getSku();
                line.spu = sku.getSpu();
                line.model = sku.getModel();
                line.unit = sku.getMin_pack_unit();
                line.count = parseCount(sku.getQty());
                InfoAryBean info = data.getInfoAry() != null ? data.getInfoAry().get(line.spu) : null;
                // The sku's own name wins when non-empty; the product info name is used only when
                // the sku name is empty and info exists, otherwise the sku name is kept as it is.
                line.name = !TextUtils.isEmpty(sku.getName()) || info == null ? sku.getName() : info.getName();
                line.brand = info != null ? info.getBrand() : null;
                // Pictures and product info are looked up by spu, but attributes by sku.
                line.picUrl = data.getThumbs() != null ? data.getThumbs().get(line.spu) : null;
                line.spec = data.getAttrAry() != null ? data.getAttrAry().get(line.sku) : null;
                lines.add(line);
            }
        }
        // Example: checked {a, b}, and the reload returns lines a and c, so checkedIds becomes
        // {a}.
        Set<String> present = new HashSet<>();
        for (CartLine line : lines) {
            present.add(line.id);
        }
        checkedIds.retainAll(present);
        refresh();
        // The main screen's cart count is refreshed after every load, including a failed one.
        MyApplication.getInstance().mainActivity.refreshCartCount();
    }

    /**
     * Example: " 3 " gives 3; "0" and "-2" give 1; null, an empty string, "abc" or a value too
     * large for an int throw NumberFormatException and give 1.
     */
    private static int parseCount(String qty) {
        try {
            return Math.max(1, Integer.parseInt(qty == null ? "" : qty.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private void refresh() {
        boolean empty = lines.isEmpty();
        tv_rfq_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        ll_rfq_bottom.setVisibility(empty ? View.GONE : View.VISIBLE);
        // checkedIds only holds ids of current lines, since fillLines trims it and all adds take
        // ids from lines, so equal sizes mean every line is checked.
        cb_rfq_all.setChecked(!empty && checkedIds.size() == lines.size());
        tv_rfq_total.setText(getString(R.string.rfq_selected_count, checkedIds.size()));
        adapter.notifyDataSetChanged();
    }

    /** Saves a new quantity (at least 1) of a line. */
    private void changeCount(final CartLine line, final int count) {
        // The minus button at 1 asks for 0 and an unchanged count asks for nothing; both return
        // without a request.
        if (count < 1 || count == line.count) {
            return;
        }
        // The create call carries just this sku with its new total quantity, not a difference.
        Map<String, String> skus = new HashMap<>();
        skus.put(line.sku, String.valueOf(count));
        ShoppingCreateReq req = new ShoppingCreateReq();
        req.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
        req.setType("0");
        req.setSpu(line.spu);
        req.setSkus(skus);
        InquiryDao.shoppingcarCreate(this, req, new BaseCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                // The line changes only after the server accepts; on failure the shown count stays
                // as it was.
                line.count = count;
                refresh();
            }
        });
    }

    private void confirmDelete() {
        // Same toast as an empty inquiry; no dialog opens without a checked line.
        if (checkedIds.isEmpty()) {
            showToast("Please select at least one commodity");
            return;
        }
        final MyDialog dialog = new MyDialog(this);
        dialog.setMessage(R.string.confirm_delete);
        // Only the right button deletes; the dialog is dismissed before the request starts.
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteChecked();
            }
        });
        dialog.show();
    }

    private void deleteChecked() {
        ShoppingDeteleReq req = new ShoppingDeteleReq();
        // Sends a copy of the checked ids; they are cleared only on success, so a failed delete
        // keeps the selection.
        req.setIdAry(new ArrayList<>(checkedIds));
        req.setType("0");
        InquiryDao.shoppingcarDelete(this, req, new BaseCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                checkedIds.clear();
                showToast(getString(R.string.success_delete));
                // The cart is reloaded rather than edited locally, so the list shows what the
                // server kept.
                loadCart(false);
            }
        });
    }

    /** The checked lines as the specifications SubmitInquiryActivity lists. */
    private List<GoodsSpecification> checkedSpecs() {
        // Follows the order of lines, not the order of checking.
        List<GoodsSpecification> specs = new ArrayList<>();
        for (CartLine line : lines) {
            if (checkedIds.contains(line.id)) {
                GoodsSpecification spec = new GoodsSpecification();
                spec.setId(line.id);
                spec.setSku(line.sku);
                spec.setName(line.name);
                spec.setModel(line.model);
                spec.setBrand(line.brand);
                spec.setMin_pack_unit(line.unit);
                spec.setSpec(line.spec);
                // Count and qty carry the same value, and setCheck(true) marks each spec as
                // selected on the inquiry screen.
                spec.setCount(String.valueOf(line.count));
                spec.setQty(String.valueOf(line.count));
                spec.setPicUrl(line.picUrl);
                spec.setCheck(true);
                specs.add(spec);
            }
        }
        return specs;
    }

    /**
     * As GoodsInfoActivity: an approved employee (verifyStatus 3) first refreshes the seller and
     * inquiry tokens, and an agent is marked (SALE_INQUIRY 222, INQUIRY_UBID); then the inquiry
     * screen opens with the lines. Any failure opens it as a plain buyer.
     */
    private void startInquiry(final List<GoodsSpecification> specs) {
        GetByBidReq req = new GetByBidReq();
        req.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
        UserDao.getByBid(this, req, new BaseCallBack<GetByBidRes>() {
            @Override
            public void onSuccess(GetByBidRes res) {
                // A missing data object or status, or any status other than 3, skips the token
                // steps.
                if (res.getData() == null || res.getData().getVerifyStatus() == null
                        || res.getData().getVerifyStatus() != 3) {
                    openSubmit(specs);
                    return;
                }
                // The seller token is saved before employeeGet runs, and stays saved even when a
                // later step fails.
                SystemPreferences.save(BaseConstants.SELL_TOKEN, res.getData().getUserToken());
                InquiryDao.employeeGet(RFQActivity.this, new BaseCallBack<EmployeeGetRes>() {
                    @Override
                    public void onSuccess(EmployeeGetRes res) {
                        // Both tokens must be present; otherwise neither is saved and the agent
                        // check is skipped.
                        if (res.getData() == null || res.getData().getUserToken() == null
                                || res.getData().getBossToken() == null) {
                            openSubmit(specs);
                            return;
                        }
                        SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, res.getData().getBossToken());
                        SystemPreferences.save(BaseConstants.INQUIRY_AUTH, res.getData().getUserToken());
                        checkAgent(specs);
                    }

                    @Override
                    public void onFailure(BaseActivity activity, int code, String errorMsg) {
                        super.onFailure(activity, code, errorMsg);
                        openSubmit(specs);
                    }
                });
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String errorMsg) {
                super.onFailure(activity, code, errorMsg);
                openSubmit(specs);
            }
        });
    }

    private void checkAgent(final List<GoodsSpecification> specs) {
        InquiryDao.getInquiryUserRole(this, new BaseCallBack<InquiryUserRoleRes>() {
            @Override
            public void onSuccess(InquiryUserRoleRes res) {
                // Only "Y" marks an agent; any other value leaves both preferences as they were.
                if (res.getData() != null && "Y".equals(res.getData().getIs_agent())) {
                    SystemPreferences.save("INQUIRY_UBID", res.getData().getUb_id());
                    SystemPreferences.save("SALE_INQUIRY", 222);
                }
                openSubmit(specs);
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String errorMsg) {
                super.onFailure(activity, code, errorMsg);
                openSubmit(specs);
            }
        });
    }

    private void openSubmit(List<GoodsSpecification> specs) {
        // Callbacks can arrive after the screen starts closing; no inquiry screen is opened then.
        if (!isFinishing()) {
            JumpUtil.jumpToSubmitInquiry(this, specs);
        }
    }

    /**
     * Back from the inquiry screen with result 111: its checks and quantities are taken over.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, other result codes and results without data are ignored.
        if (requestCode != TO_SUBMIT_INQUIRY || resultCode != 111 || data == null) {
            return;
        }
        BigGoodsSpecificationBean bean = (BigGoodsSpecificationBean) data.getSerializableExtra(BaseIntentFlag.OBJ);
        List<GoodsSpecification> back = bean != null ? bean.getTransferGoodsDataList() : null;
        if (back == null) {
            return;
        }
        // Each returned spec is matched by sku to every line with that sku; its check state
        // replaces the line's check.
        for (GoodsSpecification spec : back) {
            for (CartLine line : lines) {
                if (line.sku != null && line.sku.equals(spec.getSku())) {
                    if (spec.isCheck()) {
                        checkedIds.add(line.id);
                    } else {
                        checkedIds.remove(line.id);
                    }
                    // The returned count goes through parseCount, so a bad value becomes 1, and
                    // changeCount sends a request only when it differs.
                    changeCount(line, parseCount(spec.getCount()));
                }
            }
        }
        // Checks show at once, while changed counts appear only when their requests succeed and
        // call refresh again.
        refresh();
    }

    private class RfqAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public CartLine getItem(int position) {
            return lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since cart ids are strings.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are reused: a new row inflates the layout and injects a Holder once, then keeps
            // it as the tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(RFQActivity.this).inflate(R.layout.item_rfq_goods, parent, false);
                x.view().inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final CartLine line = lines.get(position);
            holder.tv_rfq_name.setText(line.name);
            String model = TextUtils.isEmpty(line.model) ? "" : line.model;
            String spec = MyUtils.getMapToString(line.spec);
            // Example: model M1 and spec text S show as "M1  S"; with no model only S shows, with
            // no spec only M1.
            holder.tv_rfq_model.setText(TextUtils.isEmpty(spec) ? model : (model.isEmpty() ? spec : model + "  " + spec));
            holder.tv_rfq_count.setText(String.valueOf(line.count));
            holder.tv_rfq_unit.setText(line.unit);
            holder.cb_rfq_check.setChecked(checkedIds.contains(line.id));
            if (TextUtils.isEmpty(line.picUrl)) {
                holder.iv_rfq_goods.setImageResource(R.mipmap.default_img);
            } else {
                // Paths that do not start with http get the file host from ServerHost.of put in
                // front.
                ImageUtil.showImg(holder.iv_rfq_goods, line.picUrl.startsWith("http") ? line.picUrl
                        : ServerHost.of("http://file01.example/") + line.picUrl);
            }
            // Listeners are set on every bind because a reused row must act on its new line, not
            // the one it showed before.
            holder.cb_rfq_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled when onClick runs, so its state is the new
                    // choice.
                    if (((CheckBox) v).isChecked()) {
                        checkedIds.add(line.id);
                    } else {
                        checkedIds.remove(line.id);
                    }
                    refresh();
                }
            });
            holder.tv_rfq_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At count 1 this asks for 0, which changeCount ignores.
                    changeCount(line, line.count - 1);
                }
            });
            holder.tv_rfq_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeCount(line, line.count + 1);
                }
            });
            return convertView;
        }
    }

    /**
     * Fields are filled by x.view().inject in getView, matched by their view ids.
     */
    static class Holder {
        @ViewInject(R.id.cb_rfq_check)
        CheckBox cb_rfq_check;
        @ViewInject(R.id.iv_rfq_goods)
        ImageView iv_rfq_goods;
        @ViewInject(R.id.tv_rfq_name)
        TextView tv_rfq_name;
        @ViewInject(R.id.tv_rfq_model)
        TextView tv_rfq_model;
        @ViewInject(R.id.tv_rfq_sub)
        TextView tv_rfq_sub;
        @ViewInject(R.id.tv_rfq_count)
        TextView tv_rfq_count;
        @ViewInject(R.id.tv_rfq_add)
        TextView tv_rfq_add;
        @ViewInject(R.id.tv_rfq_unit)
        TextView tv_rfq_unit;
    }
}
