/*
 * Edits one of three sections of an inquiry request supplied by the caller and hands the updated
 * request back. The integer extra "FillString" picks the section: 1000 is logistics, with trade
 * terms, destination country and port, destination and quote deadline; 1001 is payment, with
 * currency and payment mode; 1002 is contact details. The request travels in and out under the
 * "Sub_delivery_Pay_contacts" key. List pickers are filled from InquiryDao dictionaries, and
 * country choices come back from SelectorCountryActivity. Submitting from the title bar or
 * releasing the back key validates the section and, when it passes, returns the request with
 * result code 1000.
 */
package com.elvirio.eruiMall.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.goods.PaymentModeListRes;
import com.elvirio.base.bean.api.main.ArrContact;
import com.elvirio.base.bean.api.main.Contact;
import com.elvirio.base.bean.api.main.DictCurrencyListRes;
import com.elvirio.base.bean.api.main.DictTradeTermsListRes;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.widget.MyDatePickerDialog;
import com.elvirio.eruiMall.widget.circledialog.CircleDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigButton;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigItems;
import com.elvirio.eruiMall.widget.circledialog.params.ButtonParams;
import com.elvirio.eruiMall.widget.circledialog.params.DialogParams;
import com.elvirio.eruiMall.widget.circledialog.params.ItemsParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_fill_information)
public class FillInformationActivity extends BaseActivity {
    @ViewInject(R.id.tv_down_country_name)
    private TextView tv_down_country_name;
    @ViewInject(R.id.tv_sub_country_port)
    private TextView tv_sub_country_port;
    @ViewInject(R.id.tv_phone_country)
    private TextView tv_phone_country;
    @ViewInject(R.id.ed_Destination)
    private EditText ed_Destination;
    @ViewInject(R.id.tv_sub_country)
    private TextView tv_sub_country;
    @ViewInject(R.id.tv_terms_of_trade)
    private TextView tv_terms_of_trade;
    //报价限时
    @ViewInject(R.id.tv_dealine_tiem)
    private TextView tv_dealine_tiem;
    @ViewInject(R.id.ed_sub_email)
    private EditText ed_sub_email;
    @ViewInject(R.id.ed_sub_phone)
    private EditText ed_sub_phone;
    @ViewInject(R.id.ed_corporate_name)
    private EditText ed_corporate_name;
    @ViewInject(R.id.ed_cotact)
    private EditText ed_cotact;

    /**
     * Contact country name kept from the last contact-country pick; the submitted contact reads
     * the country from the text view instead.
     */
    private String contryString;
    /**
     * Dial prefix built as "+" plus the picked country code, e.g. code 44 gives "+44".
     */
    private String phone_country;

    @ViewInject(R.id.logistics_linearlayout)
    private LinearLayout logistics_linearlayout;
    @ViewInject(R.id.payment_linearlayout)
    private LinearLayout payment_linearlayout;
    @ViewInject(R.id.contact_linearlayout)
    private LinearLayout contact_linearlayout;

    @ViewInject(R.id.tv_dictCurrency)
    private TextView tv_dictCurrency;

    @ViewInject(R.id.ed_pay)
    private TextView ed_pay;

    private String titleName;
    /**
     * Section code from the intent: 1000, 1001 or 1002. Any other value shows no section and gives
     * a null title.
     */
    private int section;
    /**
     * Trade-term display strings; tradearr_bn gets the transport-mode code of the same dictionary
     * entry at the same index.
     */
    private List<String> tradearr=new ArrayList<String>();
    private List<String> tradearr_bn=new ArrayList<>();
    private List<String > dictList=new ArrayList<>();

    private List<String> payMethodList=new ArrayList<>();
    private List<String> stall=new ArrayList<>();
    /**
     * Replaced in initTitle by the caller's request, so every edit below goes into that request
     * object, which is then sent back.
     */
    private InquirtUpOrderReq inquirtUpOrderReq=new InquirtUpOrderReq();

    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);
        // Must run before setFillData, which branches on section to decide which views to prefill.
        section = this.getIntent().getIntExtra("FillString",0);
        // The caller must supply this extra: setFillData and the click handlers call methods on it
        // without a null check.
        inquirtUpOrderReq= (InquirtUpOrderReq) getIntent().getSerializableExtra("Sub_delivery_Pay_contacts");
        ed_sub_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        setFillData(inquirtUpOrderReq);
        // Only the matching section's layout is made visible, and only that section's dictionaries
        // are fetched.
        if (section==1000){
            logistics_linearlayout.setVisibility(View.VISIBLE);
            titleName =getString(R.string.logistics_item);
            dictNetData();

        }else if (section==1001){
            payment_linearlayout.setVisibility(View.VISIBLE);
            titleName=getString(R.string.payment_method_title);
            // Currency and payment-mode requests are started together. Only the payment-mode call
            // shows and hides the progress indicator.
            currencyNetData();
            payMethodNetData();
        }else if (section==1002){
            contact_linearlayout.setVisibility(View.VISIBLE);
            titleName=getString(R.string.tv_contents);
        }
        return  titleName;
    }

    @Override
    protected void init() {

    }


    @Override
    protected void loadData() {
        // Back from the title bar just closes, with no result and no validation, unlike the
        // hardware back key handled in dispatchKeyEvent.
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().setRightBtnText(getString(R.string.submit));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultActivity();

            }
        });

    }

    /**
     * Copies the section's existing values into its views so the user edits what was already
     * filled in. The contact section is prefilled only when the request already holds an
     * ArrContact.
     */
    private void setFillData(InquirtUpOrderReq inquirtUpOrderReq){
        if (section==1000){
            tv_terms_of_trade.setText(inquirtUpOrderReq.getTrade_terms_bn());
            tv_sub_country.setText(inquirtUpOrderReq.getContact_country());
            tv_sub_country_port.setText(inquirtUpOrderReq.getTo_port());
            ed_Destination.setText(inquirtUpOrderReq.getDestination());
            tv_dealine_tiem.setText(inquirtUpOrderReq.getQuote_deadline());

        }else if (section==1001){
            tv_dictCurrency.setText(inquirtUpOrderReq.getCur_bn());
            ed_pay.setText(inquirtUpOrderReq.getPayment_mode());
        }else if (section==1002){
            ArrContact arrContact=inquirtUpOrderReq.getArr_contact();
            if (arrContact!=null){
                ed_cotact.setText(arrContact.getName());
                ed_corporate_name.setText(arrContact.getCompany());
                tv_down_country_name.setText(arrContact.getCountry_bn());
                ed_sub_phone.setText(arrContact.getPhone());
                ed_sub_email.setText(arrContact.getEmail());
                tv_phone_country.setText(arrContact.getPhone_country());
            }

        }
    }

    /**
     * xUtils binds this handler to clicks on every listed view ID; each case opens a picker or a
     * country selector.
     */
    @Event(value = {R.id.sub_relat_terms_trade,R.id.to_country_linearlayout,R.id.to_country_linearlayout_port,R.id.date_linearyout,R.id.dictCurrency_linearlayout,R.id.pay_method_linearlayout,R.id.contacts_country_linearlayout})
    private void ortherOnclick(View view){
        switch (view.getId()){
            case R.id.sub_relat_terms_trade:
                dialogSelectTerms();
                break;
            case R.id.to_country_linearlayout:
                Intent intent=new Intent(this,SelectorCountryActivity.class);
                intent.putExtra("select_intent",1);
                // Request codes 6, 10 and 7 tell onActivityResult which field the returned country
                // goes into.
                startActivityForResult(intent,6);
                break;
            case R.id.to_country_linearlayout_port:
                // The port list depends on the chosen destination country, so the port selector
                // opens only after a country has been picked or prefilled.
                if(TextUtils.isEmpty(inquirtUpOrderReq.getCountry_bn())) {
                    showToast("Country is empty");
                }else{
                    Intent intent_port=new Intent(this,SelectorCountryActivity.class);
                    // Mode 10 asks SelectorCountryActivity for ports of the country passed in
                    // "select_country_bn"; mode 1 picks a country.
                    intent_port.putExtra("select_intent",10);
                    intent_port.putExtra("select_country_bn",inquirtUpOrderReq.getCountry_bn());
                    startActivityForResult(intent_port,10);
                }
                break;
            case R.id.date_linearyout:
                dialogTime();
                break;
            case R.id.dictCurrency_linearlayout:
                dialogSelectCurrency();
                break;
            case R.id.pay_method_linearlayout:
                dialogSelectPayMethod();
                break;
            case R.id.contacts_country_linearlayout:
                Intent intent_contacts=new Intent(this,SelectorCountryActivity.class);
                intent_contacts.putExtra("select_intent",1);
                startActivityForResult(intent_contacts,7);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selector closed without a result gives null data, so the current values are left
        // unchanged.
        if (data!=null){
            switch (requestCode){
                case 6:
                    String sub_country=data.getStringExtra("select_country");
                    tv_sub_country.setText(sub_country);
                    // A new destination country clears the port both on screen and in the request,
                    // because the old port may belong to the previous country.
                    tv_sub_country_port.setText("");
                    inquirtUpOrderReq.setContact_country(sub_country);
                    // The same name is stored as contact_country and country_bn; country_bn is
                    // what the port selector and the logistics validation read.
                    inquirtUpOrderReq.setCountry_bn(sub_country);
                    inquirtUpOrderReq.setTo_port("");
                    break;
                case 10:
                    String sub_country_port=data.getStringExtra("select_country");
                    tv_sub_country_port.setText(sub_country_port);
                    inquirtUpOrderReq.setTo_port(sub_country_port);
                    break;
                case 7:
                    String contact_country=data.getStringExtra("select_country");
                    String select_country_code=data.getStringExtra("select_country_code");
                    // E.g. select_country_code "86" becomes "+86". The request is not updated
                    // here; resultActivity reads these text views when building the contact.
                    phone_country="+"+select_country_code;
                    tv_down_country_name.setText(contact_country);
                    tv_phone_country.setText(phone_country);

                    contryString=contact_country;
                    break;
            }
        }

    }

    /**
     * Validates only the active section and returns the request through result() when the check
     * passes; otherwise it shows a toast and the screen stays open.
     */
    private void resultActivity(){
        if (section==1000){
            // Port and destination are copied from the views before the check, so typed
            // destination text is saved even when validation fails.
            inquirtUpOrderReq.setTo_port(tv_sub_country_port.getText().toString());
            inquirtUpOrderReq.setDestination(ed_Destination.getText().toString());
            // Trade terms and country are required; port, destination and deadline may be empty.
            if (!TextUtils.isEmpty(inquirtUpOrderReq.getTrade_terms_bn())&&!TextUtils.isEmpty(inquirtUpOrderReq.getCountry_bn()))
            result();
            else
                showToast(getString(R.string.please_enter_trade_country));
        }else if (section==1001){
            // Both values are set only by the picker dialogs, so the check passes once a currency
            // and a payment mode have been chosen or prefilled.
            if (!TextUtils.isEmpty(inquirtUpOrderReq.getCur_bn())&&!TextUtils.isEmpty(inquirtUpOrderReq.getPayment_mode()))
                result();
            else
                showToast(getString(R.string.please_enter_payment_method));
        }else if (section==1002){
            // Both contact objects are built from the views and stored in the request before
            // validation. ArrContact also carries the phone prefix, which Contact does not.
            ArrContact arrContact=new ArrContact();
            arrContact.setName(ed_cotact.getText().toString());
            arrContact.setCompany(ed_corporate_name.getText().toString());
            arrContact.setPhone(ed_sub_phone.getText().toString());
            arrContact.setEmail(ed_sub_email.getText().toString());
            arrContact.setCountry_bn(tv_down_country_name.getText().toString());
            arrContact.setPhone_country(tv_phone_country.getText().toString());
            inquirtUpOrderReq.setArr_contact(arrContact);
            Contact contact=new Contact();
            contact.setName(ed_cotact.getText().toString());
            contact.setCompany(ed_corporate_name.getText().toString());
            contact.setPhone(ed_sub_phone.getText().toString());
            contact.setEmail(ed_sub_email.getText().toString());
            contact.setCountry_bn(tv_down_country_name.getText().toString());
            inquirtUpOrderReq.setContact(contact);
            // Name, company, phone, email and country must all be non-empty; the phone prefix is
            // not checked.
            if (!TextUtils.isEmpty(arrContact.getName())&&!TextUtils.isEmpty(arrContact.getCompany())&&!TextUtils.isEmpty(arrContact.getPhone())&&!TextUtils.isEmpty(arrContact.getEmail())&&!TextUtils.isEmpty(arrContact.getCountry_bn()))
                result();
            else
                showToast(getString(R.string.contacts_information_string));
        }
    }

    private void result(){
        Intent intent=new Intent();
        intent.putExtra("Sub_delivery_Pay_contacts",inquirtUpOrderReq);
        // Result code 1000 is used for all three sections; the caller gets the whole request back
        // under the same key it was passed with.
        setResult(1000,intent);
        finish();
    }

    private void dictNetData(){
        showProgress();
        InquiryDao.dictTradeTermsList(this, false, new BaseCallBack<DictTradeTermsListRes>() {
            @Override
            public void onSuccess(DictTradeTermsListRes res) {
                hideProgress();
                // Each dictionary entry adds one item to both lists, so tradearr and tradearr_bn
                // stay index-aligned.
                List<DictTradeTermsListRes.DictTradeTermsListBean> dictTradeTermsListBeanslist=res.getData();
                for (DictTradeTermsListRes.DictTradeTermsListBean term:dictTradeTermsListBeanslist){
                    tradearr.add(term.getTerms());
                    tradearr_bn.add(term.getTrans_mode_bn());
                }
                // stall points to the same list object, not a copy.
                stall=tradearr;
            }
        });
    }

    /**
     * Fills dictList for the currency picker. The list stays empty until this callback runs, so a
     * picker opened earlier has nothing to show.
     */
    private void currencyNetData(){
        InquiryDao.dictCurrencylist(this, false, new BaseCallBack<DictCurrencyListRes>() {
            @Override
            public void onSuccess(DictCurrencyListRes res) {
                List<DictCurrencyListRes.DictCurrencyListBean> dictCurrencyListBeanList=res.getData();
                for(DictCurrencyListRes.DictCurrencyListBean currency:dictCurrencyListBeanList){
                    dictList.add(currency.getBn());
                }
                stall=dictList;
            }
        });
    }


    /**
     * Fills payMethodList from the payment-mode dictionary, using each entry's bn value as both
     * the shown and the stored text.
     */
    private void payMethodNetData(){
        showProgress();
        InquiryDao. paymentmodelist(this, false, new BaseCallBack<PaymentModeListRes>() {
            @Override
            public void onSuccess(PaymentModeListRes res) {
                hideProgress();
                List<PaymentModeListRes.PaymentModeListBean> paymentModeList=res.getData();
                for(PaymentModeListRes.PaymentModeListBean paymentMode:paymentModeList){
                    payMethodList.add(paymentMode.getBn());
                }
            }
        });
    }

    /**
     * Shows the loaded trade terms in a list dialog. A picked item's display text goes into both
     * the view and trade_terms_bn; tradearr_bn is not used here.
     */
    private void dialogSelectTerms(){
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;

                    }
                })
                .setTitle("Please choose trade terms")
                .setTitleColor(Color.parseColor("#333333"))
                .setItems(tradearr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_terms_of_trade.setText(tradearr.get(position));
                        inquirtUpOrderReq.setTrade_terms_bn(tradearr.get(position));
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
                        params.textColor = Color.parseColor("#808080");
                    }
                })
                .show();
    }

    /**
     * Picks the currency from dictList and stores it as cur_bn.
     */
    private void dialogSelectCurrency(){
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;

                    }
                })
                .setTitle("Please choose the currency")
                .setTitleColor(Color.parseColor("#333333"))
                .setItems(dictList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_dictCurrency.setText(dictList.get(position));
                        inquirtUpOrderReq.setCur_bn(dictList.get(position));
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
                        params.textColor = Color.parseColor("#808080");
                    }
                })
                .show();
    }

    /**
     * Shows the loaded payment modes; a pick sets both the shown text and the request's
     * payment_mode.
     */
    private void dialogSelectPayMethod(){
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;

                    }
                })
                .setTitle("Please choose the PayMethod")
                .setTitleColor(Color.parseColor("#333333"))
                .setItems(payMethodList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ed_pay.setText(payMethodList.get(position));
                        inquirtUpOrderReq.setPayment_mode(payMethodList.get(position));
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
                        params.textColor = Color.parseColor("#808080");
                    }
                })
                .show();
    }


    /**
     * Opens a date picker starting at today's date and stores the chosen date as the quote
     * deadline.
     */
    public void dialogTime() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        MyDatePickerDialog dialog = new MyDatePickerDialog(FillInformationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, hence the +1. There is no zero padding, so
                // month index 0 and day 5 become "year-1-5".
                String strTime=year+"-"+(monthOfYear + 1)+"-"+dayOfMonth;
                tv_dealine_tiem.setText(strTime);
                inquirtUpOrderReq.setQuote_deadline(strTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar
                .MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Date selection");
        dialog.show();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key release, so one back press submits once rather than on both down and
        // up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            resultActivity();
        }
        // The event is always passed on to the default handling, whether or not resultActivity
        // returned a result.
        return super.dispatchKeyEvent(event);
    }
}
