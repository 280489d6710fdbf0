/*
 * Shows the user's saved logistics settings (trade terms, destination country, port, delivery
 * address, quotation currency and payment method), lets them edit these and saves them back
 * through InquiryDao. loadData fetches the saved record and three option lists at once. The record
 * fills both the views and mallEditUlogisticsReq, the one request object that every later
 * selection also updates. Trade terms, currency and payment method are picked from CircleDialog
 * lists built from the fetched options. Country and port come from SelectorCountryActivity through
 * onActivityResult. The title bar's right button runs editLogi, which checks the request and
 * submits it.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.goods.PaymentModeListRes;
import com.elvirio.base.bean.api.main.DictCurrencyListRes;
import com.elvirio.base.bean.api.main.DictTradeTermsListRes;
import com.elvirio.base.bean.api.main.MallEditUlogisticsBean;
import com.elvirio.base.bean.api.main.MallEditUlogisticsReq;
import com.elvirio.base.bean.api.main.MallEditUlogisticsRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.widget.circledialog.CircleDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigButton;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigItems;
import com.elvirio.eruiMall.widget.circledialog.params.ButtonParams;
import com.elvirio.eruiMall.widget.circledialog.params.DialogParams;
import com.elvirio.eruiMall.widget.circledialog.params.ItemsParams;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_delivery_info)
public class DeliveryInfoActivity extends BaseActivity {

    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);
        // The right title-bar button is the save action; it is wired here because initTitle
        // configures the title bar.
        getTitleBar().setRightBtnText(getString(R.string.title_right_btn));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLogi();
            }
        });
        return getString(R.string.delivery_info_title);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
    }

    @Override
    protected void loadData() {
        // The four requests run in parallel, so the option lists stay empty until their responses
        // arrive, and a picker opened earlier shows only what has loaded.
        startDeliveryData();
        dictNetData();
        currencyNetData();
        payMethodNetData();
    }

    @ViewInject(R.id.tv_trading_terms)
    private TextView tv_trading_terms; //贸易条款

    @ViewInject(R.id.tv_country)
    private TextView tv_country; //目的国家

    @ViewInject(R.id.ed_destination_port)
    private TextView ed_destination_port;//目的港口

    @ViewInject(R.id.ed_destination)
    private EditText ed_destination; //目的收货地址

    @ViewInject(R.id.tv_quote_currency)
    private TextView tv_quote_currency; //报价币种

    @ViewInject(R.id.tv_quote_paymethod)
    private TextView tv_quote_paymethod;

    /**
     * Filled in parallel from the same response, so index i of each list belongs to the same trade
     * term; the dialog uses only the first list.
     */
    private List<String> trade_terms_arr = new ArrayList<>();
    private List<String> trade_terms_arr_bn = new ArrayList<>();

    private List<String> quotation_currency_arr = new ArrayList<>();

    private List<String> pay_method_arr = new ArrayList<>();

    /**
     * Single source of the values that will be saved: initview copies the loaded record into it,
     * and each picker or returned selection writes into it at the same time as into its view.
     */
    private MallEditUlogisticsReq mallEditUlogisticsReq = new MallEditUlogisticsReq(); //物流信息修改req

    private void editLogi() {
        // The delivery address is the only value typed freely, so it is read from the EditText at
        // save time and not kept in sync while the user edits.
        mallEditUlogisticsReq.setTo_country_bn(ed_destination.getText().toString().trim()); //目的国家代码
        // The checks run in order and stop at the first empty field, so only one warning shows at
        // a time; the port and the address are not required.
        if (TextUtils.isEmpty(mallEditUlogisticsReq.getTrade_terms_bn())) {
            showToast("Trade terms is empty");
            return;
        }
        if (TextUtils.isEmpty(mallEditUlogisticsReq.getCountry_bn())) {
            showToast("Country is empty");
            return;
        }
        if (TextUtils.isEmpty(mallEditUlogisticsReq.getCurrency_bn())) {
            showToast("Quotation currency is empty");
            return;
        }
        if (TextUtils.isEmpty(mallEditUlogisticsReq.getPayment_mode())) {
            showToast("Payment Method is empty");
            return;
        }
        // Closes the screen only on success; failure is left to BaseCallBack's default handling.
        InquiryDao.mallEditUlogistics(this, mallEditUlogisticsReq, new BaseCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes res) {
                finish();
            }
        });

    }

    private void startDeliveryData() {
        showProgress();
        InquiryDao.mallGetUlogisticsInfo(this, new BaseCallBack<MallEditUlogisticsRes>() {
            @Override
            public void onSuccess(MallEditUlogisticsRes res) {
                hideProgress();
                // A response with no data leaves the views and the request empty, and the user
                // fills everything from scratch.
                if (res.getData() != null) {
                    initview(res.getData());
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                hideProgress();
                // Code -201 is treated as "no saved record" and only logged; hideProgress runs for
                // every failure after the base handling.
                if (code == -201) {
                    Logger.i("没有数据");
                }
            }
        });
    }

    private void initview(MallEditUlogisticsBean mallEditUlogisticsBean) {
        tv_trading_terms.setText(mallEditUlogisticsBean.getTrade_terms_bn());
        // Each view and its request field get the same value, so saving without changes resends
        // exactly what was loaded; for example, a loaded currency is still present when editLogi
        // checks it.
        mallEditUlogisticsReq.setTrade_terms_bn(mallEditUlogisticsBean.getTrade_terms_bn());

        tv_country.setText(mallEditUlogisticsBean.getCountry_bn());
        mallEditUlogisticsReq.setCountry_bn(mallEditUlogisticsBean.getCountry_bn());

        ed_destination_port.setText(mallEditUlogisticsBean.getTo_port_bn());
        mallEditUlogisticsReq.setTo_port_bn(mallEditUlogisticsBean.getTo_port_bn());

        ed_destination.setText(mallEditUlogisticsBean.getTo_country_bn());
        mallEditUlogisticsReq.setTo_country_bn(mallEditUlogisticsBean.getTo_country_bn());

        tv_quote_currency.setText(mallEditUlogisticsBean.getCurrency_bn());
        mallEditUlogisticsReq.setCurrency_bn(mallEditUlogisticsBean.getCurrency_bn());

        tv_quote_paymethod.setText(mallEditUlogisticsBean.getPayment_mode());
        mallEditUlogisticsReq.setPayment_mode(mallEditUlogisticsBean.getPayment_mode());

    }

    @Event({R.id.img_trade_term, R.id.country_linear_port, R.id.img_trade_term3, R.id
            .img_select_payment, R.id.country_linear})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.img_trade_term: //贸易条款
                dialogSelectTerms();
                break;
            case R.id.country_linear: //国家选择
                Intent country = new Intent(this, SelectorCountryActivity.class);
                // Request code 2 identifies the country pick in onActivityResult; the
                // select_intent value is a parameter of SelectorCountryActivity.
                country.putExtra("select_intent", 11);
                startActivityForResult(country, 2);
                break;
            case R.id.country_linear_port://港口
                // Ports depend on the chosen country, so the picker opens only after a country is
                // set and receives that country's value as select_country_bn, with request code 3.
                if (!TextUtils.isEmpty(mallEditUlogisticsReq.getCountry_bn())) {
                    Intent port = new Intent(this, SelectorCountryActivity.class);
                    port.putExtra("select_intent", 2);
                    port.putExtra("select_country_bn", mallEditUlogisticsReq.getCountry_bn());
                    startActivityForResult(port, 3);
                } else {
                    showToast(getString(R.string.frist_country_empty));
                }
                break;
            case R.id.img_trade_term3: //货币选择
                dialogSelectCurrency();
                break;
            case R.id.img_select_payment: //支付方式
                dialogSelectPayMethod();
                break;
        }
    }

    //报价币种
    private void currencyNetData() {
        InquiryDao.dictCurrencylist(this, false, new BaseCallBack<DictCurrencyListRes>() {
            @Override
            public void onSuccess(DictCurrencyListRes res) {

                List<DictCurrencyListRes.DictCurrencyListBean> dictCurrencyListBeanList = res
                        .getData();
                for (DictCurrencyListRes.DictCurrencyListBean currency : dictCurrencyListBeanList) {
                    // Only the bn value of each currency is kept, and that value is both shown and
                    // saved.
                    quotation_currency_arr.add(currency.getBn());
                }


            }
        });


    }

    //支付方式
    private void payMethodNetData() {
        // The progress shown here and in dictNetData is hidden in each success callback.
        showProgress();
        InquiryDao.paymentmodelist(this, false, new BaseCallBack<PaymentModeListRes>() {
            @Override
            public void onSuccess(PaymentModeListRes res) {
                hideProgress();
                List<PaymentModeListRes.PaymentModeListBean> paymentModeList = res.getData();
                for (PaymentModeListRes.PaymentModeListBean paymentMode : paymentModeList) {
                    pay_method_arr.add(paymentMode.getBn());
                }


            }
        });

    }

    private void dictNetData() {

        showProgress();
        InquiryDao.dictTradeTermsList(this, false, new BaseCallBack<DictTradeTermsListRes>() {

            @Override
            public void onSuccess(DictTradeTermsListRes res) {
                hideProgress();
                List<DictTradeTermsListRes.DictTradeTermsListBean> dictTradeTermsListBeanslist =
                        res.getData();
                // Appends to the existing lists, so each option list grows by the number of items
                // in its response.
                for (DictTradeTermsListRes.DictTradeTermsListBean term : dictTradeTermsListBeanslist) {
                    trade_terms_arr.add(term.getTerms());
                    trade_terms_arr_bn.add(term.getTrans_mode_bn());
                }


            }
        });
    }

    //选择支付方式
    private void dialogSelectPayMethod() {
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                        // 动画
                    }
                })
                .setTitle("Please choose the PayMethod")
                .setTitleColor(Color.parseColor("#333333"))
                .setItems(pay_method_arr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the same list passed to setItems, so the view and
                        // the request always receive the same string.
                        tv_quote_paymethod.setText(pay_method_arr.get(position));
                        mallEditUlogisticsReq.setPayment_mode(pay_method_arr.get(position));

                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#0096FF");
                    }
                })
                .setNegative("Cancel", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#808080"); // 按钮文字颜色
                    }
                })
                .show();
    }

    //选择贸易条款
    private void dialogSelectTerms() {
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                        // 动画
                    }
                })
                .setTitle("Please choose trade terms")
                .setTitleColor(Color.parseColor("#333333"))
                .setItems(trade_terms_arr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_trading_terms.setText(trade_terms_arr.get(position));
                        // The displayed term text is also what is saved as trade_terms_bn.
                        mallEditUlogisticsReq.setTrade_terms_bn(trade_terms_arr.get(position));


                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#0096FF");
                    }
                })
                .setNegative("Cancel", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#808080"); // 按钮文字颜色
                    }
                })
                .show();
    }

    // 选择币种
    private void dialogSelectCurrency() {
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                        // 动画
                    }
                })
                .setTitle("Please choose qutotation currency")
                .setTitleColor(Color.parseColor("#333333"))// 字体颜色
                .setItems(quotation_currency_arr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_quote_currency.setText(quotation_currency_arr.get(position));
                        // The currency bn is used both as the label and as the saved code.
                        mallEditUlogisticsReq.setCurrency_bn(quotation_currency_arr.get(position));


                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#0096FF");
                    }
                })
                .setNegative("Cancel", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#808080"); // 按钮文字颜色
                    }
                })
                .show();


    }

    private static final int TO_SELECT_PHONE_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result (for example, the picker was left without a choice) changes nothing; the
        // result code itself is not checked.
        if (data != null) {
            String sub_country_code = data.getStringExtra("select_country_code");
            String sub_country = data.getStringExtra("select_country");
            switch (requestCode) {

                case 2: //目的国家
                    tv_country.setText(sub_country);
                    // The returned select_country text is stored as country_bn, and the port is
                    // cleared because a port chosen for the old country would no longer match.
                    mallEditUlogisticsReq.setCountry_bn(sub_country);
                    //选择国家的时候 重新选择港口
                    ed_destination_port.setText("");
                    mallEditUlogisticsReq.setTo_port_bn("");
                    break;
                case 3://目的港口
                    // The port picker returns its choice in the same select_country extra.
                    ed_destination_port.setText(sub_country);
                    mallEditUlogisticsReq.setTo_port_bn(sub_country);
                    break;
                default:
                    break;
            }
        }
    }


}
