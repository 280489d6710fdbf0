/*
 * Screen that either places a new order from goods handed over by the caller (path 0) or shows,
 * edits and moves along the review of an existing order (path 1). In path 1 the flag and state
 * extras pick the mode: flag 1 with state 1 offers a title-bar menu to edit or delete, flag 2 with
 * state 1 offers pass or close, and flag 2 with state 2 unlocks the fields with save and
 * submit-for-review. The customer comes from the server list or back from the select and add
 * screens through onActivityResult, and the trade type label picked in a dialog is turned into a
 * code of 4, 5 or 6. customerId, tradeTypeCode and goodsList are shared by the submit and modify
 * requests, which read them together with the text fields when sent. Each network call goes
 * through OrderDao, SupplyDemandDao or UserDao, and the final success callback sets RESULT_OK,
 * often with the list position, and finishes the screen.
 */
package com.elvirio.eruiMall.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Attachment;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.order.ModifyOrderReq;
import com.elvirio.base.bean.api.order.ModifyOrderRes;
import com.elvirio.base.bean.api.order.OrderInfoReq;
import com.elvirio.base.bean.api.order.OrderInfoRes;
import com.elvirio.base.bean.api.order.SubmitOrderReq;
import com.elvirio.base.bean.api.order.SubmitOrderRes;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyReq;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyRes;
import com.elvirio.base.bean.api.user.MyCustomer;
import com.elvirio.base.bean.api.user.MyCustomerListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.MyListView;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.GoodsAdapter;
import com.elvirio.eruiMall.dao.OrderDao;
import com.elvirio.eruiMall.dao.SupplyDemandDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提交订单界面
 */
@ContentView(R.layout.activity_submit_order)
public class SubmitOrderActivity extends BaseActivity {
    @ViewInject(R.id.tv_client)
    private TextView tv_client;
    /**
     * Row that shows the chosen customer; its visibility is always set opposite to tv_client, the
     * add-customer link, depending on whether a customer exists.
     */
    @ViewInject(R.id.ll_have_client)
    private LinearLayout ll_have_client;
    @ViewInject(R.id.tv_customer_infor)
    private TextView tv_customer_infor;
    @ViewInject(R.id.tv_order_location)
    private TextView tv_order_location;
    @ViewInject(R.id.ed_oneself_name)
    private EditText ed_oneself_name;
    @ViewInject(R.id.ed_oneself_mobile)
    private EditText ed_oneself_mobile;
    @ViewInject(R.id.ed_oneself_email)
    private EditText ed_oneself_email;
    @ViewInject(R.id.tv_trading_type)
    private TextView tv_trading_type;
    /**
     * Free-text message sent as otherInfo in both the submit and modify requests; its length is
     * mirrored into tv_textnum by the watcher set up in init.
     */
    @ViewInject(R.id.ed_selectext)
    private EditText ed_text;
    /**
     * Shows the picked trade type label; both submit and save test this text for emptiness instead
     * of testing tradeTypeCode.
     */
    @ViewInject(R.id.tv_trading_type_value)
    private TextView tv_trading_type_value;
    /**
     * Arrow on the customer row, shown only while the customer can be changed, that is when a
     * customer list loaded or in the flag 2, state 2 mode.
     */
    @ViewInject(R.id.img_go)
    private ImageView img_go;
    @ViewInject(R.id.lv_sub_order)
    private MyListView lv_sub_order;
    /**
     * The left bottom button has no fixed action: it submits the order in path 0, passes review
     * for flag 2 state 1, and submits for review once subVerfication has rewired it.
     */
    @ViewInject(R.id.sub_order_left)
    private Button sub_order_left;
    @ViewInject(R.id.sub_order_right)
    private Button sub_order_right;
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.select_trading_type)
    private RelativeLayout select_trading_type;
    @ViewInject(R.id.tv_sub_data_num)
    private TextView tv_sub_data_num;
    @ViewInject(R.id.tv_order_num)
    private TextView tv_order_num;
    @ViewInject(R.id.tv_close_data)
    private TextView tv_close_data;
    @ViewInject(R.id.tv_sub_name)
    private TextView tv_sub_name;
    @ViewInject(R.id.tv_close)
    private TextView tv_close;
    @ViewInject(R.id.rel_date)
    private RelativeLayout rel_date;
    /**
     * Shows the close reason if one exists, else the reject reason for flag 2 only; hidden
     * otherwise.
     */
    @ViewInject(R.id.show_reason)
    private TextView show_reason;
    @ViewInject(R.id.rel_ed_other)
    private RelativeLayout rel_ed_other;
    @ViewInject(R.id.tv_other)
    private TextView tv_other;
    @ViewInject(R.id.ll_attachment)
    private LinearLayout ll_attachment;
    /**
     * Container that gets one inflated row per attachment of a loaded order; ll_attachment wraps
     * it and stays hidden when there are none.
     */
    @ViewInject(R.id.ll_attachmentList)
    private LinearLayout ll_attachmentList;
    @ViewInject(R.id.ed_oneself_end_user)
    private EditText ed_oneself_end_user;
    /**
     * End-user field group, made visible for flag 2 with state 2 (by subVerfication) or state 3
     * (by loadData).
     */
    @ViewInject(R.id.ll_end_user)
    private LinearLayout ll_end_user;
    @ViewInject(R.id.ll_client)
    private LinearLayout ll_client;
    /**
     * Holds both bottom buttons; hidden entirely for flag 1 and for flag 2 states other than 1 and
     * 2.
     */
    @ViewInject(R.id.bottom_btn_layout)
    private LinearLayout bottom_btn_layout;

    /**
     * Reason field of the close dialog; reassigned every time netWorkVerifyClose builds a new
     * dialog, so its watcher and OK button always read the latest dialog.
     */
    private EditText ed_reason;

    /**
     * Character counter inside the close dialog, updated from ed_reason on each text change.
     */
    private TextView ed_tv_textnum;
    private GoodsAdapter goodsAdapter; // 商品adapter对象
    private Intent intent_data;          // 接受被跳转页面回传的数据
    /**
     * 0 when ordering from goods, 1 when viewing an existing order; read in initTitle and 0 when
     * the extra is absent.
     */
    public int path;
    /**
     * Defaults to the first customer of the loaded list and is replaced by the one returned from
     * SelectClientActivity; its id is passed to that screen as the ID extra.
     */
    private MyCustomer myCustomer;   // 用来存储接受到的跳转页面回传的客户对象
    /**
     * Last customer list from the server; null until netWorkCustomerList succeeds.
     */
    private List<MyCustomer> customerList;  // 用来存储客户列表

    /**
     * Starts empty, is replaced by the intent list in initTitle before init builds the adapter on
     * it, and is later refilled with clear and addAll from order info.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private String userName;
    private String mobile;
    private String email;
    /**
     * 0 means no customer is chosen, and netWorkSubOrder refuses to submit in that case; set from
     * the list, the selection screen or the order info.
     */
    private long customerId;
    /**
     * Read from the FLAG extra; the values 1 and 2 choose which actions refreshState and the menu
     * offer.
     */
    int flag;

    /**
     * Order state from the STATE extra; only 1 and 2 get actions in refreshState, it becomes 2
     * after a passed review and 0 after a submit.
     */
    public int state;
    /**
     * Request codes that onActivityResult uses to tell the select-customer result from the
     * add-customer result.
     */
    public static final int TO_MODIFY_CUSTOMER = 1;   //修改地址页面
    public static final int TO_ADD_CUSTOMER = 2;   //添加地址页面
    /**
     * Id of the order being shown; 0 when no ID extra is passed, as in path 0.
     */
    long orderId;   //订单ID
    /**
     * Server trade type code, 4, 5 or 6, set from the picker or from loaded order info; 0 until
     * either happens.
     */
    private int tradeTypeCode;  // 被选中的交易类型
    private Long cartId;

    /**
     * Set by the Edit menu entry; turns the save title button on in refreshState and makes the
     * back key ask for confirmation.
     */
    private Boolean isEdit = false;
    /**
     * List position received from the caller and echoed back as the POSITION extra in the results
     * of close, save and delete.
     */
    public int postion;
    private ArrayList<Object> arrayList;


    /**
     * 监听
     *
     * @param view
     */
    @Event({R.id.tv_client, R.id.ll_have_client, R.id.select_trading_type, R.id.tv_trading_type_value})
    private void click(View view) {
        // Click handler bound by the @Event annotation for the four ids; the customer row stops
        // reaching this method when switchEditState makes it non-clickable.
        switch (view.getId()) {
            case R.id.ll_have_client:        // 选择客户
                Intent intent = new Intent(this, SelectClientActivity.class);
                // myCustomer is null until a customer list or selection arrives, in which case the
                // selection screen starts without an ID extra.
                if (myCustomer != null) {
                    intent.putExtra(BaseIntentFlag.ID, myCustomer.getCustomerId());
                }
                // The chosen customer comes back through the TO_MODIFY_CUSTOMER branch of
                // onActivityResult.
                startActivityForResult(intent, TO_MODIFY_CUSTOMER);
                break;
            case R.id.tv_client:             // 添加客户
                Intent intent_addclient = new Intent(this, AddClientActivity.class);
                // TO_ADD_CUSTOMER reloads the customer list instead of reading a returned
                // customer.
                startActivityForResult(intent_addclient, TO_ADD_CUSTOMER);
                break;
            case R.id.select_trading_type:  // 选择交易方式
            case R.id.tv_trading_type_value:
                // 将交易方式传入集合中展示出来
                selectTradetypeDialog();
                break;
        }
    }

    @Override
    protected String initTitle() {
        // Every launch extra is read here, and missing ones default to 0 or false, which puts the
        // screen into path 0 submit mode with isSubmitSingle off.
        Intent intent = getIntent();
        path = intent.getIntExtra(BaseIntentFlag.PATH, 0);
        postion = intent.getIntExtra(BaseIntentFlag.POSITION, 0);
        orderId = intent.getLongExtra(BaseIntentFlag.ID, 0);
        state = intent.getIntExtra(BaseIntentFlag.STATE, 0);
        flag = intent.getIntExtra(BaseIntentFlag.FLAG, 0);
        isSubmitSingle = intent.getBooleanExtra(BaseIntentFlag.BOOLEAN, false);

        // The more-options menu exists only for an existing order with flag 1 and state 1; other
        // modes get a save button or nothing on the title bar.
        if (path == 1 && flag == 1 && state == 1) {
            getTitleBar().setRightImg(R.mipmap.fabu_gengduo);
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                //更多编辑
                @Override
                public void onClick(View v) {
                    showBtndialog();
                }
            });
        }
        // 接受的传递过来的商品的列表
        List<Goods> intentList = (List<Goods>) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        // With no list extra goodsList stays the empty list, as for path 1 where the goods arrive
        // later with the order info.
        if (intentList != null) {
            goodsList = intentList;
        }

        // Picks the title: the submit-order text for path 0, the order-detail text for any other
        // path.
        return getString(path == 0 ? R.string.sub_order : R.string.title_order_detail);
    }

    // 详情填充个人信息
    private void fillUserInfo() {
        ed_oneself_name.setText(MyApplication.getInstance().myInfoRes.getNickName()); // 设置联系人姓名
        ed_oneself_email.setText(MyApplication.getInstance().myInfoRes.getEmail());   // 设置邮箱地址
        ed_oneself_mobile.setText(MyApplication.getInstance().myInfoRes.getMobile()); // 设置联系人电话
    }

    @Override
    protected void init() {
        // 若从商品直接下单
        if (path == 0) {
            // 隐藏 买家的订单编号，报价时间，状态；
            rel_date.setVisibility(View.GONE);
        }
        // 初始化商品列表
        goodsAdapter = new GoodsAdapter(this, goodsList, isSubmitSingle, path, state, flag, orderId);
        // The adapter is given isSubmitSingle, path, state, flag and orderId, which are read in
        // initTitle, so init depends on initTitle having already run.
        lv_sub_order.setAdapter(goodsAdapter);

        // 添加文本编辑框的监听
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 监听文本框中的数据有变化的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.length counts UTF-16 units, so a message of "ab" plus one emoji shows 4
                // rather than 3.
                String content = ed_text.getText().toString();      // 获取编辑框中的内容
                tv_textnum.setText("" + content.length() + "");    // 设置文本框中的文本数量
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // 切换各输入项的可编辑状态
    private void switchEditState(boolean isCanEdit) {
        // 可否编辑
        ll_have_client.setClickable(isCanEdit);  // 可编辑时可以点击跳转到选择客户页面
        // The name, mobile and email fields enabled here may be disabled again by subVerfication
        // in flag 2 state 2, so the later call decides their final state.
        ed_oneself_end_user.setEnabled(isCanEdit);
        ed_oneself_name.setEnabled(isCanEdit);
        ed_oneself_mobile.setEnabled(isCanEdit);
        ed_oneself_email.setEnabled(isCanEdit);
        ed_text.setEnabled(isCanEdit);
        select_trading_type.setEnabled(isCanEdit);
        tv_trading_type_value.setEnabled(isCanEdit);
        // 根据可否编辑的不同状态选择是否显示箭头
        if (isCanEdit) {
            // A right arrow after the trade type label marks it as pickable; passing 0 for every
            // side in the else branch removes it.
            tv_trading_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.right_arrow, 0);
            ed_oneself_name.setHint(R.string.please_ed_name);
            ed_oneself_mobile.setHint(R.string.please_ed_phone);
            ed_oneself_email.setHint(R.string.please_ed_email);
            img_go.setVisibility(View.VISIBLE);
        } else {
            tv_trading_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Hints are cleared in read-only mode so empty fields show nothing; the validation
            // toasts read these hints, so they only carry text while editing is on.
            ed_oneself_name.setHint("");
            ed_oneself_mobile.setHint("");
            ed_oneself_email.setHint("");
            img_go.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态显示不同的视图
     */
    private void refreshState() {
        // 是否可编辑
        boolean isCanEdit = flag == 2 && state == 2;
        switchEditState(isCanEdit);

        // Flag 2 modes drive the bottom buttons; flag 1 only changes the title bar.
        if (flag == 2) {
            if (state == 1) {
                bottom_btn_layout.setVisibility(View.VISIBLE);
                // 左下角的button
                bottom_btn_layout.setPadding(0, 0, 0, 0);
                sub_order_right.setVisibility(View.VISIBLE);
                // In state 1 the left button becomes pass review and the right one becomes close,
                // which opens the reason dialog.
                sub_order_left.setBackgroundColor(getResources().getColor(R.color.main_color));
                sub_order_left.setText(R.string.Verification_passed);

                sub_order_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netWorkVerifyPassed();
                    }
                });
                sub_order_right.setText(R.string.Verification_close);
                //关闭订单
                sub_order_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netWorkVerifyClose();
                    }
                });

                // State 1 shows the order number and dates block and always shows the customer row
                // instead of the add link.
                rel_date.setVisibility(View.VISIBLE);
                tv_client.setVisibility(View.GONE);
                ll_have_client.setVisibility(View.VISIBLE);
            } else if (state == 2) {//已审核通过
                bottom_btn_layout.setVisibility(View.VISIBLE);
                bottom_btn_layout.setPadding(0, 0, 0, 0);
                sub_order_right.setVisibility(View.VISIBLE);
                // Save on the title bar stores changes without submitting, while subVerfication
                // rewires the bottom buttons to submit for review and close.
                getTitleBar().setRightBtnText(R.string.save);
                getTitleBar().setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSubVerficationStatus(false);
                    }
                });
                subVerfication();
            } else {
                // Any other flag 2 state leaves the order read-only with no bottom actions.
                bottom_btn_layout.setVisibility(View.GONE);
                sub_order_right.setVisibility(View.GONE);
            }
        } else if (flag == 1) {
            // Flag 1 never shows bottom buttons; while isEdit is set, switchEditState(true)
            // overrides the locked state applied a few lines above and the menu image is swapped
            // for a save text.
            bottom_btn_layout.setVisibility(View.GONE);
            if (isEdit) {
                switchEditState(true);//编辑状态
                getTitleBar().setRightImg(0);
                getTitleBar().setRightBtnText(R.string.save);
                getTitleBar().setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSubVerficationStatus(false);
                    }
                });
            }
        }
    }

    @Override
    protected void loadData() {
        // The customer list is requested in every mode; path 0 then wires the left button to
        // submit, and path 1 applies the mode first and then loads the order.
        netWorkCustomerList();//客户列表
        if (path == 0) {//商品下单
            sub_order_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netWorkSubOrder();
                }
            });
        } else if (path == 1) {
            refreshState();
            netWorkMyOrderInfo(); //订单详情

            // Flag 2 with state 3 also shows the end-user field, read-only because refreshState
            // applied no editable mode.
            if (flag == 2 && state == 3) {
                ll_end_user.setVisibility(View.VISIBLE);
            }
        }

    }

    // 获取订单信息
    private void netWorkMyOrderInfo() {
        OrderInfoReq req = new OrderInfoReq();
        req.setOrderId(orderId);//订单ID
        OrderDao.orderInfo(this, req, new BaseCallBack<OrderInfoRes>() {
            @Override
            public void onSuccess(OrderInfoRes res) {
                final List<Attachment> attachmentList = res.getAttachmentList();
                // Each attachment becomes a numbered row through addView, with index i labelled
                // i+1, so a list of two gives rows 1 and 2.
                if (attachmentList != null && attachmentList.size() > 0) {
                    ll_attachment.setVisibility(View.VISIBLE);
                    for (int i = 0; i < attachmentList.size(); i++) {
                        ll_attachmentList.addView(addView(i, (attachmentList).get(i)));
                    }
                }
                // A loaded order always shows its customer row, whatever the customer list
                // returned.
                tv_client.setVisibility(View.GONE);
                ll_have_client.setVisibility(View.VISIBLE);
                if (flag == 2 && state == 2) {
                    img_go.setVisibility(View.VISIBLE);
                } else {
                    img_go.setVisibility(View.GONE);
                }
                // These fields overwrite any default customer shown from the customer list, so the
                // order's own customer and contact data are what a later save sends.
                tv_customer_infor.setText(res.getCustomerName());//设置客户名称
                tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, res.getCustomerArea(), true));//客户地址
                customerId = res.getCustomerId();//客户ID
                ed_oneself_end_user.setText(res.getFinalCustomer());//最终用户
                ed_oneself_name.setText(BaseUtil.formatNull(res.getNickName()));
                ed_oneself_mobile.setText(BaseUtil.formatNull(res.getMobile()));
                ed_oneself_email.setText(BaseUtil.formatNull(res.getEmail()));
                ed_text.setText(res.getOtherInfo());//留言
                // The code-to-label mapping is the reverse of selectTradetypeDialog: 4 shows
                // data[0], 5 shows data[1], 6 shows data[2]; any other code leaves the label as it
                // was, and then a save fails the trade type check while the label is still blank.
                String[] data = getResources().getStringArray(R.array.trade_type);
                Integer tradeType = res.getTradeType();//交易方式
                if (tradeType != null) {
                    if (tradeType == 4) {
                        tv_trading_type_value.setText(data[0]);
                    } else if (tradeType == 5) {
                        tv_trading_type_value.setText(data[1]);
                    } else if (tradeType == 6) {
                        tv_trading_type_value.setText(data[2]);
                    }
                }
                // Copying the loaded code lets a save without re-picking send the same trade type;
                // for example a loaded 5 is sent back as 5.
                if (res.getTradeType() != null) {
                    tradeTypeCode = res.getTradeType();
                }
                // The shared list is refilled in place, and the adapter is then told its data
                // changed.
                goodsList.clear();
                goodsList.addAll(res.getGoodsList());//商品详情
                goodsAdapter.notifyDataSetChanged();
                lv_sub_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });

                // Order number and submit time fill the header block that path 0 hides in init.
                tv_order_num.setText(res.getOrderNo());//订单号

                tv_sub_data_num.setText(BaseUtil.formatTime(res.getSubmitTime()));//提交时间
                ed_text.setText(res.getOtherInfo());
                String closeTime = res.getCloseTime();
                // The close label and date are shown only when the order carries a close time.
                if (!TextUtils.isEmpty(closeTime)) {
                    tv_close.setVisibility(View.VISIBLE);
                    tv_close_data.setVisibility(View.VISIBLE);
                    tv_close_data.setText(BaseUtil.formatTime(closeTime));
                } else {
                    tv_close.setVisibility(View.GONE);
                    tv_close_data.setVisibility(View.GONE);
                }

                tv_sub_name.setText(res.getNickName());
                String closeReason = res.getCloseReason();//关闭原因
                String rejectReason = res.getRejectReason();//拒绝原因
                // Close reason wins over reject reason: with both present only the close reason
                // shows, and a reject reason alone shows only for flag 2.
                if (!TextUtils.isEmpty(closeReason)) {
                    show_reason.setVisibility(View.VISIBLE);
                    show_reason.setText(getString(R.string.close_reason) + closeReason);
                } else if (!TextUtils.isEmpty(rejectReason) && flag == 2) {
                    show_reason.setVisibility(View.VISIBLE);
                    show_reason.setText(getString(R.string.reject_reason) + rejectReason);
                } else {
                    show_reason.setVisibility(View.GONE);
                }
            }
        });
    }

    //关闭原因
    private void netWorkVerifyClose() {
        // A fresh dialog is built on each call, and its counter and reason views are stored in
        // fields so the listeners below can reach them.
        final MyDialog dialog = new MyDialog(this);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        ed_tv_textnum = dialog.findViewById(R.id.tv_textnum);
        ed_reason = dialog.findViewById(R.id.ed_reason);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = ed_reason.getText().toString();
                ed_tv_textnum.setText("" + content.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty reason shows the field's hint as a toast and leaves the dialog open; a
        // non-empty one sends operate 2 with type 3 and the reason.
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = ed_reason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    showToast(ed_reason.getHint());
                } else {
                    OperateVerifyReq req = new OperateVerifyReq();
                    req.setId(orderId);
                    req.setOperate(2);
                    req.setType(3);
                    req.setReason(reason);//关闭原因
                    SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                        @Override
                        public void onSuccess(OperateVerifyRes res) {
                            // On success the dialog is closed and the caller gets RESULT_OK with
                            // the stored position before the screen finishes.
                            dialog.dismiss();
                            setResult(Activity.RESULT_OK, new Intent().putExtra(BaseIntentFlag.POSITION, postion));
                            finish();
                        }
                    });
                }
            }
        });
        dialog.show();
    }


    //订单审核通过
    private void netWorkVerifyPassed() {
        // Sends operate 1 with type 3; unlike close, a pass keeps the screen open and switches it
        // to the editable state 2 in place.
        OperateVerifyReq req = new OperateVerifyReq();
        req.setId(orderId);
        req.setOperate(1);
        req.setType(3);//订单类型
        SupplyDemandDao.operateVerify(this, req, new BaseCallBack<OperateVerifyRes>() {
            @Override
            public void onSuccess(OperateVerifyRes res) {
                // The new state is pushed into the adapter and redrawn before refreshState
                // rebuilds the buttons and title bar for state 2.
                state = 2;//审核状态
                goodsAdapter.setmState(state);
                goodsAdapter.notifyDataSetChanged();
                refreshState();

                subVerfication();
                // The result is set without finishing, so the caller gets RESULT_OK even if the
                // user leaves with the back key afterwards.
                setResult(Activity.RESULT_OK);
            }
        });
    }

    //订单待审核
    private void subVerfication() {
        // Also reached from the Edit menu for flag 1, where the contact fields stay enabled
        // because this check fails and the rewired buttons stay hidden with bottom_btn_layout.
        if (flag == 2 && state == 2) {
            ll_end_user.setVisibility(View.VISIBLE);
            ed_oneself_name.setEnabled(false);
            ed_oneself_mobile.setEnabled(false);
            ed_oneself_email.setEnabled(false);
        }
        // The left button now saves and then submits for review through
        // saveSubVerficationStatus(true); the right one opens the close dialog.
        sub_order_left.setText(R.string.sub_review);//左-----提交审核
        sub_order_left.setBackgroundColor(getResources().getColor(R.color.main_color));
        sub_order_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSubVerficationStatus(true);
            }
        });
        sub_order_right.setText(getString(R.string.close));// 右-----关闭
        sub_order_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorkVerifyClose();
            }
        });
    }

    /**
     * Read from the BOOLEAN extra; when true the submit sends the first goods item's id and count
     * instead of cart ids.
     */
    boolean isSubmitSingle;

    /**
     * 保存订单修改，需要时再提交审核
     */
    private void saveSubVerficationStatus(final boolean isNeedSubmit) {
        // Checks run in order and the first empty field shows its hint as a toast with nothing
        // sent; the end user is required only when submitting under flag 2, so a flag 1 submit
        // with it empty passes that check.
        final String oneself_name = ed_oneself_name.getText().toString();
        final String oneself_mobile = ed_oneself_mobile.getText().toString();
        final String oneself_email = ed_oneself_email.getText().toString();
        String oneself_end_user = ed_oneself_end_user.getText().toString();
        String text = ed_text.getText().toString();
        String trading_type_value = tv_trading_type_value.getText().toString();
        if (isNeedSubmit && TextUtils.isEmpty(oneself_end_user) && flag == 2) {
            showToast(ed_oneself_end_user.getHint());
        } else if (TextUtils.isEmpty(oneself_name)) {
            showToast(ed_oneself_name.getHint());
        } else if (TextUtils.isEmpty(oneself_mobile)) {
            showToast(ed_oneself_mobile.getHint());
        } else if (TextUtils.isEmpty(oneself_email)) {
            showToast(ed_oneself_email.getHint());
        } else if (TextUtils.isEmpty(trading_type_value)) {
            showToast(getString(R.string.trading_type_value));
        } else {
            // The request combines the text fields with the shared customerId, tradeTypeCode and
            // goodsList; the trade type label only gates the call and is not sent itself.
            ModifyOrderReq req = new ModifyOrderReq();
            req.setOrderId(orderId);
            req.setTradeType(tradeTypeCode);
            req.setCustomerId(customerId);
            req.setFinalCustomer(oneself_end_user);
            req.setOtherInfo(text);
            req.setNickName(oneself_name);//联系人
            req.setMobile(oneself_mobile);//手机号
            req.setEmail(oneself_email); //邮箱
            req.setGoodsList(goodsList);

            OrderDao.modifyOrder(this, req, new BaseCallBack<ModifyOrderRes>() {
                @Override
                public void onSuccess(ModifyOrderRes res) {
                    // The cached profile contact data is updated only for flag 1 and only when a
                    // profile is loaded.
                    if (MyApplication.getInstance().myInfoRes != null && flag == 1) {
                        MyApplication.getInstance().myInfoRes.setNickName(oneself_name);
                        MyApplication.getInstance().myInfoRes.setMobile(oneself_mobile);
                        MyApplication.getInstance().myInfoRes.setEmail(oneself_email);
                    }
                    // The submit step, operate 3 with type 3, is sent only from the modify success
                    // callback, so review is requested only after the changes are stored; the
                    // screen finishes in the last success callback.
                    if (isNeedSubmit) {
                        OperateVerifyReq req = new OperateVerifyReq();
                        req.setId(orderId);
                        req.setOperate(3);
                        req.setType(3);
                        SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                            @Override
                            public void onSuccess(OperateVerifyRes res) {
                                setResult(Activity.RESULT_OK, new Intent().putExtra(BaseIntentFlag.POSITION, postion));
                                finish();
                            }
                        });
                    } else {
                        setResult(Activity.RESULT_OK, new Intent().putExtra(BaseIntentFlag.POSITION, postion));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 获取客户列表
     */
    private void netWorkCustomerList() {
        // On success the first customer becomes the default: a list of three shows the first one,
        // while an empty or missing list shows the add link and resets customerId to 0, which
        // blocks submitting.
        UserDao.myCustomerList(this, new BaseCallBack<MyCustomerListRes>() {
            @Override
            public void onSuccess(MyCustomerListRes res) {
                customerList = res.getCustomerList();
                if (customerList != null && customerList.size() != 0) {
                    myCustomer = customerList.get(0);//客户对象
                }
                if ((customerList != null) && customerList.size() > 0) {//客户列表
                    ll_have_client.setVisibility(View.VISIBLE);
                    img_go.setVisibility(View.VISIBLE);
                    // 客户所在地区
                    tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, myCustomer.getCustomerArea(), true));
                    tv_customer_infor.setText(myCustomer.getCustomerName());  // 客户列表中的名字
                    // A null customer id maps to 0, which netWorkSubOrder treats the same as no
                    // customer.
                    customerId = myCustomer.getCustomerId() == null ? 0 : myCustomer.getCustomerId();   //客户ID
                    tv_client.setVisibility(View.GONE);
                } else {
                    ll_have_client.setVisibility(View.GONE);
                    img_go.setVisibility(View.GONE);
                    tv_client.setVisibility(View.VISIBLE);
                    customerId = 0;

                }
            }
        });
    }

    /**
     * 提交订单
     */
    private void netWorkSubOrder() {
        // Validation order is customer, then name, mobile, email and trade type label; the first
        // failure shows a toast and no request is sent.
        final String oneself_name = ed_oneself_name.getText().toString();
        final String oneself_mobile = ed_oneself_mobile.getText().toString();
        final String oneself_email = ed_oneself_email.getText().toString();
        String text = ed_text.getText().toString();
        // The check below is on the label text, not on tradeTypeCode. The label is blank until a
        // type is picked, so the request is never built with the initial code of 0.
        String trading_type_value = tv_trading_type_value.getText().toString();
        if (customerId == 0) {
            showToast(getString(R.string.please_ed_customer));
        } else if (TextUtils.isEmpty(oneself_name)) {
            showToast(ed_oneself_name.getHint());
        } else if (TextUtils.isEmpty(oneself_mobile)) {
            showToast(ed_oneself_mobile.getHint());
        } else if (TextUtils.isEmpty(oneself_email)) {
            showToast(ed_oneself_email.getHint());
        } else if (TextUtils.isEmpty(trading_type_value)) {
            showToast(getString(R.string.trading_type_value));
        } else {
            SubmitOrderReq req = new SubmitOrderReq();
            // Single-item ordering uses only the first goods entry; Long.decode throws
            // NumberFormatException when the id string is not a number.
            if (isSubmitSingle) {//商品直接下单
                Goods goods = goodsList.get(0);
                req.setGoodsId(Long.decode(goods.getGoodsId()));
                req.setCount(goods.getGoodsCount());
            } else {
                // Cart ids are joined with commas: cart ids 12 and 15 build "12,15," and the
                // trailing comma is cut to "12,15"; an empty list sends "".
                String cartIds = "";
                if (goodsList != null && goodsList.size() != 0) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        Goods goods = goodsList.get(i);
                        cartIds += goods.getCartId() + ",";
                    }
                }
                // 去掉最后一个","号
                if (cartIds.endsWith(",")) {
                    cartIds = cartIds.substring(0, cartIds.length() - 1);
                }

                req.setCartId(cartIds);
            }
            req.setTradeType(tradeTypeCode);
            req.setCustomerId(customerId);
            req.setOtherInfo(text);
            req.setNickName(oneself_name);//联系人
            req.setMobile(oneself_mobile);//手机号
            req.setEmail(oneself_email); //邮箱

            OrderDao.submitOrder(this, req, new BaseCallBack<SubmitOrderRes>() {
                @Override
                public void onSuccess(SubmitOrderRes res) {
                    // Saving the contact data into the cached profile lets other screens read the
                    // latest name, mobile and email.
                    if (MyApplication.getInstance().myInfoRes != null) {
                        // 存储 联系人，电话，和邮箱；数据
                        MyApplication.getInstance().myInfoRes.setNickName(oneself_name);
                        MyApplication.getInstance().myInfoRes.setMobile(oneself_mobile);
                        MyApplication.getInstance().myInfoRes.setEmail(oneself_email);
                    }
                    showToast(R.string.success_send_order); //提示发送订单成功！
                    // State is reset before jumping to the supply-demand list, then RESULT_OK is
                    // returned without data and the screen finishes.
                    state = 0;
                    JumpUtil.jumpToSupplyDemandActivity(SubmitOrderActivity.this, getString(R.string.tv_myinquiry), 3, 1);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
    }

    // 选择交易方式弹框
    private void selectTradetypeDialog() {
        // The options come from R.array.trade_type, whose order must match the position-to-code
        // mapping below.
        final String[] data = getResources().getStringArray(R.array.trade_type);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // 根据选择的不同交易类型展示不同的文本值内容

                tv_trading_type_value.setText(data[pos]);
                // 根据选择的类型，判断是选择的那种交易方式
                if (pos == 0) {
                    // The server trade type code is stored, not the list position:
                    // entry 0 sends 4, entry 1 sends 5, entry 2 sends 6. Reordering
                    // R.array.trade_type changes which code each label sends.
                    tradeTypeCode = 4;
                } else if (pos == 1) {
                    tradeTypeCode = 5;
                } else if (pos == 2) {
                    tradeTypeCode = 6;
                }
                // The dialog is closed after each pick; a position above 2 would change the label
                // but keep the previous code.
                dialog.dismiss();
            }
        });
    }

    @Override
    // 重载系统的onActivityResult()方法，用于接受本页面跳转页面的回传的值
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        intent_data = data;
        // Only RESULT_OK is handled, so a cancelled select or add screen leaves the current
        // customer unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_ADD_CUSTOMER:
                    // After adding a customer the whole list is reloaded, which resets the default
                    // to the list's first customer.
                    netWorkCustomerList();
                    break;
                case TO_MODIFY_CUSTOMER:
                    // An OK result without data clears the choice: customerId goes back to 0 and
                    // the add link replaces the customer row.
                    if (data != null) {
                        myCustomer = (MyCustomer) data.getSerializableExtra(BaseIntentFlag.OBJ);//客户信息
                        tv_order_location.setText(BaseUtil.formatArea(SubmitOrderActivity.this, myCustomer.getCustomerArea(), true));
                        tv_customer_infor.setText(myCustomer.getCustomerName());
                        customerId = myCustomer.getCustomerId();    // 获取选中的客户id
                        ll_have_client.setVisibility(View.VISIBLE);
                        tv_client.setVisibility(View.GONE);
                    } else {
                        customerId = 0;
                        tv_client.setVisibility(View.VISIBLE);
                        ll_have_client.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Menu opened from the title bar, only in path 1 flag 1 state 1: position 0 enters edit mode,
     * position 1 asks before deleting the order.
     */
    private void showBtndialog() {
        final String[] data = getResources().getStringArray(R.array.btn_options);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                if (pos == 0) {
                    // isEdit must be set before refreshState so its flag 1 branch turns editing
                    // and the save button on.
                    isEdit = true;
                    refreshState();
                    subVerfication();
                } else if (pos == 1) {
                    // Delete sends operate 4 with type 3 only after the confirm button; success
                    // returns the position with RESULT_OK and finishes.
                    final MyDialog confirmDialog = new MyDialog(SubmitOrderActivity.this);
                    confirmDialog.setMessage(R.string.confirm_delete);
                    confirmDialog.setRightButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OperateVerifyReq req = new OperateVerifyReq();
                            req.setId(orderId);
                            req.setOperate(4);
                            req.setType(3);
                            SupplyDemandDao.operateVerify(SubmitOrderActivity.this, req, new BaseCallBack<OperateVerifyRes>() {
                                @Override
                                public void onSuccess(OperateVerifyRes res) {
                                    setResult(Activity.RESULT_OK, new Intent().putExtra(BaseIntentFlag.POSITION, postion));
                                    finish();
                                }
                            });
                        }
                    });
                    confirmDialog.show();
                }
                // The menu is closed whichever entry was chosen; the confirm dialog stays open on
                // its own.
                dialog.dismiss();
            }
        });
    }


    /**
     * 添加view 展示
     */
    private View addView(int postion, final Attachment attachment) {
        // The parameter postion hides the field of the same name; inflating with a null root means
        // the row's own layout_ attributes are not applied.
        View view = getLayoutInflater().inflate(R.layout.item_program, null);

        RelativeLayout rel_program = view.findViewById(R.id.rel_program);
        final TextView tv_program = view.findViewById(R.id.tv_program);
        TextView tv_program_data = view.findViewById(R.id.tv_program_data);

        // Rows are labelled from 1: index 0 gives the program text followed by 1.
        tv_program.setText(getString(R.string.tv_program) + (postion + 1));//方案

        // 显示附件时间，点击在线查看附件
        if (attachment != null) {
            tv_program_data.setText(attachment.getCreateTime());

            rel_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed row label is passed as the title for the online file view, along
                    // with the attachment's download URL.
                    JumpUtil.jumpToOnlineFile(SubmitOrderActivity.this, tv_program.getText().toString().trim(), attachment.getDownloadUrl());
                }
            });
        }

        return view;
    }


    @Override
    public void onBackPressed() {
        // Back leaves directly only when viewing an existing order that is not being edited; path
        // 0 and edit mode ask for confirmation first.
        if (!isEdit && path != 0) {
            super.onBackPressed();
        } else {//直接下单或编辑中，先确认再返回
            BaseUtil.showConfirmBackDialog(this, new BaseCallBack() {
                @Override
                public void onSuccess(Object res) {
                    // The superclass method is called by name because a plain onBackPressed inside
                    // this callback would run this override again and reopen the dialog.
                    SubmitOrderActivity.super.onBackPressed();
                }
            });
        }
    }
}
