/*
 * Collects a goods-finding inquiry (requested goods, uploaded attachments, free-text request and
 * contact details) and submits it in one of two modes. On start it checks the buyer's verification
 * status, then fetches employee tokens, then the user role, and the form is built only when that
 * chain settles. A role with is_agent "Y" sets subSale to 222, which shows the customer picker and
 * switches the request to a second field set and submit call. Child screens return goods,
 * customer, country and files through onActivityResult, which feed the shared skkuList, fileList
 * and inquirtUpOrderReq. findGoodsInquiry validates the form, fills the request for the current
 * mode, and starts a chain that first gets a serial number and then sends the request.
 */
package com.elvirio.eruiMall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.main.ARRSKuBean;
import com.elvirio.base.bean.api.main.ArrContact;
import com.elvirio.base.bean.api.main.Contact;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.FilesAttachBean;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.bean.api.main.InquiryGetInquiryRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.UserInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyListView;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.FindGoodsAddItemAdapter;
import com.elvirio.eruiMall.adapter.FindGoodsAttachAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.GoodsUtil;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Form state lives in fields shared by the view callbacks and network callbacks, so the order in
 * which results arrive decides what the request ends up holding.
 */
@ContentView(R.layout.activity_findgoods)
public class FindGoodsActivity extends BaseActivity {
    @ViewInject(R.id.select_is_sale)
    private RelativeLayout select_is_sale;
    @ViewInject(R.id.findgodds_listview)
    private ListView findgodds_listview;
    @ViewInject(R.id.iv_findgodds_add)
    private ImageView iv_findgodds_add;
    @ViewInject(R.id.linearlayout_upload)
    private LinearLayout linearlayout_upload;
    @ViewInject(R.id.findgoods_attach)
    private MyListView findgoods_attach;
    @ViewInject(R.id.tv_selecor_customer)
    private TextView tv_selecor_customer;
    @ViewInject(R.id.tv_selecor_country)
    private TextView tv_selecor_country;
    @ViewInject(R.id.tv_phone_country)
    private TextView tv_phone_country;
    @ViewInject(R.id.ed_selectext)
    private EditText ed_selectext;

    /**
     * Inflated and injected in init, then attached below the goods rows in initview, so the
     * contact fields scroll with the list.
     */
    private View footer;
    private FindGoodsAddItemAdapter findGoodsAddItemAdapter;
    private FindGoodsAttachAdapter findGoodsAttachAdapter;

    @ViewInject(R.id.ed_contacts)
    private EditText ed_contacts;
    @ViewInject(R.id.ed_contacts_company_name)
    private EditText ed_contacts_company_name;
    @ViewInject(R.id.ed_contacts_phone)
    private EditText ed_contacts_phone;
    @ViewInject(R.id.ed_contacts_email)
    private EditText ed_contacts_email;

    /**
     * Country name used for the contact; set from the profile in loadData and replaced by the
     * country picker result, and findGoodsInquiry refuses to submit while it is empty.
     */
    private String sub_country;
    /**
     * Stays 0 unless getInquiryReplace sees is_agent "Y" and sets it to 222; initview and
     * findGoodsInquiry branch on it to pick the layout and the request shape.
     */
    private int subSale;
    private List<String> attachList = new ArrayList<>();
    /**
     * Goods added by FindGoodsAddGoodsActivity, appended in arrival order; the same list is handed
     * to the goods adapter.
     */
    private List<GoodsSpecification> skkuList = new ArrayList<>();
    private GoodsSpecification goodsSpecification = new GoodsSpecification();
    /**
     * One request object reused for the life of the screen, so values set by a customer pick or by
     * an earlier submit attempt stay on it until overwritten.
     */
    private InquirtUpOrderReq inquirtUpOrderReq = new InquirtUpOrderReq();

    /**
     * Holds only attachments whose upload returned a URL; sent as attach_list in the 222 mode and
     * as files_attach otherwise.
     */
    private List<FilesAttachBean> fileList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.titl_find_goods);
    }

    @Override
    protected void init() {
        //修改StatusBar的颜色
        BaseUtil.setMessageBarColor(this);
        //加载联系人脚布局
        footer = LayoutInflater.from(this).inflate(R.layout.activity_findgoods_contacts, null);
        // The contact fields and tv_phone_country live in this footer and are bound only by this
        // inject; it comes before the profile prefill of loadData, which may answer first.
        x.view().inject(this, footer);
        // The rest of the form is not built here. initview runs only after the token and role
        // lookups settle, so subSale is already known when initview reads it.
        getReflashToken();

    }

    /**
     * Builds the goods list, footer and attachment list; the token and role callbacks call it at
     * the end of each branch they handle, so it reads subSale after the role is known.
     */
    private void initview() {
        findGoodsAddItemAdapter = new FindGoodsAddItemAdapter(this, skkuList);
        this.findgodds_listview.setAdapter(this.findGoodsAddItemAdapter);
        // Adding the footer here puts the contact form after the last goods row.
        this.findgodds_listview.addFooterView(footer);
        this.findGoodsAttachAdapter = new FindGoodsAttachAdapter(this);
        this.findgoods_attach.setAdapter(this.findGoodsAttachAdapter);
        // Digits only, because the country code is kept apart in tv_phone_country.
        ed_contacts_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // In the 222 mode the customer selector is shown and linearlayout_upload is hidden;
        // otherwise the layout's own visibility stands.
        if (subSale == 222) {
            select_is_sale.setVisibility(View.VISIBLE);
            linearlayout_upload.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

        // Prefills the contact footer from the stored profile using the saved token and buyer id;
        // the user can still edit every field before submitting.
        String token = SystemPreferences.getString(BaseConstants.USER_TOKEN);
        String buyer_id = SystemPreferences.getString(BaseConstants.BUYER_ID);
        MyInfoReq myInfoReq = new MyInfoReq();
        myInfoReq.setToken(token);
        myInfoReq.setBuyer_id(buyer_id);
        UserDao.myInfo(this, true, myInfoReq, new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes myInfoRes) {
                UserInfo userInfo = myInfoRes.getData();
                if (userInfo != null) {
                    ed_contacts.setText(userInfo.getShow_name());
                    ed_contacts_company_name.setText(userInfo.getName());
                    tv_selecor_country.setText(userInfo.getCountry_name());
                    sub_country = userInfo.getCountry_name();

                    //电话分割
                    String phone = userInfo.getOfficial_phone();
                    // A "-" anywhere wins over a space as separator. For "+1-5550100" the split
                    // gives ["+1", "5550100"], so the phone field gets "5550100" and the code view
                    // "+1"; a value with no separator yields one part and lands whole in the phone
                    // field.
                    if (phone != null) {
                        String[] phone_arr;
                        if (phone.contains("-")) {
                            phone_arr = phone.split("-");
                        } else {
                            phone_arr = phone.split(" ");
                        }

                        // Only the first two parts are used; for "+1 555 0100" the phone field
                        // gets "555".
                        if (phone_arr.length > 1) {
                            ed_contacts_phone.setText(phone_arr[1]);
                            // A leading separator leaves an empty first part, which clears the
                            // code view instead of showing text.
                            tv_phone_country.setText(TextUtils.isEmpty(phone_arr[0]) ? "" : phone_arr[0]);
                        } else {
                            ed_contacts_phone.setText(phone);
                        }
                    }
                    ed_contacts_email.setText(userInfo.getOfficial_email());
                }
            }
        });

    }

    //按钮点击
    @Event(value = {R.id.iv_findgodds_add, R.id.button_inquiry, R.id.find_goods_add, R.id.iv_bottom_arrow_relativelayout, R.id.iv_select_country_re})
    private void findgoodsOnclick(View view) {
        // The request codes here match the cases in onActivityResult: 1 for goods, 5 for a
        // customer, 6 for a country.
        switch (view.getId()) {
            case R.id.iv_findgodds_add:
                //添加附件
                if (attachList.size() >= 0 && attachList.size() < 6) {
                    JumpUtil.jumpToImFileManager(this);
                }
                break;
            case R.id.button_inquiry:

                findGoodsInquiry();

                break;
            case R.id.find_goods_add:
                //添加商品
                startActivityForResult(new Intent(this, FindGoodsAddGoodsActivity.class), 1);
                break;
            case R.id.iv_bottom_arrow_relativelayout:
                //选择客户界面
                Intent dropdownIntent = new Intent(FindGoodsActivity.this, SelectCustomerActivity.class);
                startActivityForResult(dropdownIntent, 5);
                break;
            case R.id.iv_select_country_re:
                //选择国家
                Intent country = new Intent(this, SelectorCountryActivity.class);
                // The picker is opened with select_intent 1 and returns both a country name and a
                // dialing code, read back under request code 6.
                country.putExtra("select_intent", 1);
                startActivityForResult(country, 6);

                break;
        }
    }

    //收集数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored for every request code, and resultCode is not checked,
        // so any returned intent is processed.
        if (data != null) {
            switch (requestCode) {

                case 1:
                    //添加商品
                    goodsSpecification = (GoodsSpecification) data.getSerializableExtra("ADD_GOODS");
                    skkuList.add(goodsSpecification);
                    findGoodsAddItemAdapter.updateListView(skkuList);
                    break;
                case 5://选择客户回显
                    // The picker's fields are copied onto the shared request right away, before
                    // any submit.
                    String select_costId = data.getStringExtra("SELECTCOSTOMER_ID");
                    String select_buyerCode = data.getStringExtra("SELECTCOSTOMER_BUYER_CODE");
                    String select_costName = data.getStringExtra("SELECTCOSTOMER_NAME");
                    String select_custBuyerNo = data.getStringExtra("SELECTCOSTOMER_BUYER_NO");
                    String select_custCountryBn = data.getStringExtra("SELECTCOSTOMER_COUNTRY_BN");
                    String select_CreatedBy = data.getStringExtra("SELECTCOSTOMER_CREATED_BY");

                    inquirtUpOrderReq.setBuyer_id(select_costId);
                    inquirtUpOrderReq.setBuyer_code(select_buyerCode);
                    inquirtUpOrderReq.setBuyer_name(select_costName);
                    inquirtUpOrderReq.setTo_country(select_custCountryBn);
                    // These customer fields are set only on the shared request object.
                    inquirtUpOrderReq.setAgent_id(select_CreatedBy);
                    //为控件赋值
                    tv_selecor_customer.setText(select_costName);
                    break;
                case 6:
                    // Overrides the profile country; the code is shown with a plus prefix, so "44"
                    // becomes "+44".
                    sub_country = data.getStringExtra("select_country");
                    String sel_phone = data.getStringExtra("select_country_code");
                    tv_selecor_country.setText(sub_country);
                    tv_phone_country.setText("+" + sel_phone);


                    break;
            }


            // File picks are handled outside the switch; each selected file starts its own upload,
            // and since the set has no fixed order and uploads finish independently, the
            // attachment order is not the pick order.
            if (requestCode == 100) {
                //上传选择的文件
                HashSet<FileInfo> selectedFileInfos = (HashSet<FileInfo>) data.getSerializableExtra("sendSelectedFiles");
                Iterator<FileInfo> fileInfoIterator = selectedFileInfos.iterator();

                while (fileInfoIterator.hasNext()) {
                    FileInfo fileInfo = fileInfoIterator.next();
                    uploadImg(new File(fileInfo.getFilePath()));
                }
            }

        }
    }


    /**
     * Builds attachment metadata, uploads the file, and adds it to fileList only when the upload
     * succeeds with a URL; a missing file is skipped with no message.
     */
    public void uploadImg(File file) {
        final FilesAttachBean filesAttachBean = new FilesAttachBean();
        if (file.exists()) {
             try{
                // Takes the text after the last dot, so "spec.pdf" gives "pdf"; a name with no dot
                // gives lastIndexOf -1, start 0, and the whole name, so "readme" gives "readme".
                String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                filesAttachBean.setAttach_type(extension);
             }catch (Exception e){
                 e.printStackTrace();
             }
            //获取文件名字
            filesAttachBean.setAttach_name(file.getName());
            // Every attachment uploaded from this screen uses the fixed group "INQUIRY".
            filesAttachBean.setAttach_group("INQUIRY");

            MultiUploadReq mur = new MultiUploadReq();
            mur.setUpFile(file);
            InquiryDao.upLoadFileUpLoad(this, mur, new BaseCallBack<UploadRes>() {
                @Override
                public void onSuccess(UploadRes uploadRes) {
                    // Without a URL the file is left out of fileList and nothing tells the user.
                    if (uploadRes.getUrl() != null) {
                        filesAttachBean.setAttach_url(uploadRes.getUrl());
                        fileList.add(filesAttachBean);
                        findGoodsAttachAdapter.updateListView(fileList, 0);

                    }
                }
            });

        }
    }

    //放入数据
    private void findGoodsInquiry() {
        // In the 222 mode each goods entry is copied into an ARRSKuBean and sent as sku_list;
        // otherwise the raw list goes as arr_sku.
        if (subSale == 222) {
            List<ARRSKuBean> sku = new ArrayList<>();
            for (int i = 0; i < skkuList.size(); i++) {
                ARRSKuBean arrsKuBean = new ARRSKuBean();
                arrsKuBean.setQty(skkuList.get(i).getQty());
                arrsKuBean.setName(skkuList.get(i).getName());
                arrsKuBean.setModel(skkuList.get(i).getModel());
                // The unit comes from min_pack_unit, and the same name fills both name and
                // name_zh.
                arrsKuBean.setUnit(skkuList.get(i).getMin_pack_unit());
                arrsKuBean.setName_zh(skkuList.get(i).getName());
                arrsKuBean.setSku(skkuList.get(i).getSku());
                arrsKuBean.setBrand(skkuList.get(i).getBrand());

                // The spec map is flattened into one string by MyUtils and carried as remarks.
                arrsKuBean.setRemarks(MyUtils.getMapToString(skkuList.get(i).getSpec()));
                sku.add(arrsKuBean);
            }
            inquirtUpOrderReq.setAttach_list(fileList);
            inquirtUpOrderReq.setSku_list(sku);
        } else {
            inquirtUpOrderReq.setFiles_attach(fileList);
            inquirtUpOrderReq.setArr_sku(skkuList);
        }

        //加入adhoc_request

        if (skkuList.size() != 0 || fileList.size() != 0 || !ed_selectext.getText().toString().trim().isEmpty()) {

            inquirtUpOrderReq.setAdhoc_request(ed_selectext.getText().toString());
            inquirtUpOrderReq.setQuote_notes(ed_selectext.getText().toString());
        } else {
            showToast(getString(R.string.findgoods_show));
            return;
        }

        // Both contact objects are filled in parallel, but only one is attached later, chosen by
        // the mode.
        ArrContact arrContact = new ArrContact();
        Contact contact = new Contact();
        if (subSale == 222) {
            // Only the 222 mode requires a customer, read from the view text that a picker result
            // sets.
            if (TextUtils.isEmpty(tv_selecor_customer.getText().toString())) {
                showToast("The way of customer name is empty");
                return;
            }

        }
        // Checks run in this order and the first empty field shows its toast and returns, leaving
        // the request partly filled; values are not trimmed, so a single space passes.
        if (!TextUtils.isEmpty(ed_contacts.getText().toString())) {
            arrContact.setName(ed_contacts.getText().toString());
            contact.setName(ed_contacts.getText().toString());
        } else {
            showToast(getString(R.string.please_enter_contacts));
            return;
        }
        if (!TextUtils.isEmpty(ed_contacts_company_name.getText().toString())) {
            arrContact.setCompany(ed_contacts_company_name.getText().toString());
            contact.setCompany(ed_contacts_company_name.getText().toString());

        } else {
            showToast(getString(R.string.please_enter_company_name));
            return;
        }
        if (!TextUtils.isEmpty(sub_country)) {
            arrContact.setCountry_bn(sub_country);
            contact.setCountry_bn(sub_country);
        } else {
            showToast(getString(R.string.please_enter_conuntry));
            return;
        }
        if (!TextUtils.isEmpty(ed_contacts_phone.getText().toString())) {
            arrContact.setPhone(ed_contacts_phone.getText().toString());
            contact.setPhone(ed_contacts_phone.getText().toString());
        } else {
            showToast(getString(R.string.please_enter_phone_number));
            return;
        }
        if (!TextUtils.isEmpty(ed_contacts_email.getText().toString())) {
            arrContact.setEmail(ed_contacts_email.getText().toString());
            contact.setEmail(ed_contacts_email.getText().toString());
        } else {
            showToast(getString(R.string.please_enter_email));
            return;
        }
        // The mode decides which country and contact fields the server receives.
        if (subSale == 222) {
            inquirtUpOrderReq.setContact_country(sub_country);
            inquirtUpOrderReq.setContact(contact);

        } else {

            inquirtUpOrderReq.setCountry_bn(sub_country);
            inquirtUpOrderReq.setArr_contact(arrContact);
        }
        // Every submit is sent with inquiry_type 1 and source "App".
        inquirtUpOrderReq.setInquiry_type(1);
        inquirtUpOrderReq.setInquiry_source("App");
        // The agent's request keeps the buyer id of the picked customer.
        if (subSale != 222) {
            inquirtUpOrderReq.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
        }

        // Both submit chains ask for a serial number first and send the request only after one
        // comes back.
        if (subSale == 222) {
            saleLaunchInquiry();

        } else {
            lauchInquiry();

        }

    }

    /**
     * Gets a serial number, writes it to both serial_no and inquiry_no, then sends the request
     * with inquiryAdd; on success it logs analytics, opens SupplyDemandActivity and closes this
     * screen.
     */
    private void lauchInquiry() {
        showProgress();
        InquiryDao.inquiryGetInquiryNo(this, true, new BaseCallBack<InquiryGetInquiryRes>() {
            @Override
            public void onSuccess(InquiryGetInquiryRes inquiryGetInquiryRes) {
                // getData() is used without a null check, so the response must carry a data
                // object.
                String serial_no = inquiryGetInquiryRes.getData().getSerial_no();
                if (serial_no != null) {
                    inquirtUpOrderReq.setSerial_no(serial_no);
                    inquirtUpOrderReq.setInquiry_no(serial_no);
                    showProgress();
                    InquiryDao.inquiryAdd(FindGoodsActivity.this, inquirtUpOrderReq, new BaseCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            hideProgress();
                            // Two analytics records are sent, one to each library, both tagged
                            // with the stored buyer number.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "普通人员找货");
                            map.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            MobclickAgent.onEvent(FindGoodsActivity.this, "inquiry", map);
                            //firebase内容
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "找货");
                            bundle.putString("creative_name", "普通人员");
                            bundle.putString("item_name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            FirebaseAnalytics.getInstance(FindGoodsActivity.this).logEvent("add_payment_info", bundle);

                            startActivity(new Intent(FindGoodsActivity.this, SupplyDemandActivity.class));
                            // Finishing the screen means back navigation does not return to the
                            // submitted form.
                            finish();
                        }

                        @Override
                        public void onFailure(BaseActivity baseActivity, int errorCode, String errorMessage) {
                            super.onFailure(baseActivity, errorCode, errorMessage);
                            hideProgress();
                            Toast.makeText(FindGoodsActivity.this, "Failed to generate a serial number of orders", Toast.LENGTH_SHORT).show();

                        }
                    });

                } else {
                    Toast.makeText(FindGoodsActivity.this, "Failed to generate a serial number of orders", Toast.LENGTH_SHORT).show();

                }

            }

            // This override handles the two-argument failure form of the serial number call.
            @Override
            public void onFailure(BaseActivity baseActivity, String errorMessage) {
                super.onFailure(baseActivity, errorMessage);
                hideProgress();
                Toast.makeText(FindGoodsActivity.this, "Failed to generate a serial number of orders", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used in the 222 mode: sets org_id from the INQUIRY_UBID value saved by getInquiryReplace,
     * creates a serial number, then sends the request through inquiryUpdate; this chain shows no
     * progress dialog.
     */
    private void saleLaunchInquiry() {
        inquirtUpOrderReq.setOrg_id(SystemPreferences.getString("INQUIRY_UBID"));
        InquiryDao.createSerialNo(FindGoodsActivity.this, new BaseCallBack<InquiryGetInquiryRes>() {
            @Override
            public void onSuccess(InquiryGetInquiryRes inquiryGetInquiryRes) {
                String serial_no = inquiryGetInquiryRes.getData().getSerial_no();
                if (serial_no != null) {
                    // The id returned along with the serial number is put on the request before
                    // inquiryUpdate is sent.
                    inquirtUpOrderReq.setId(inquiryGetInquiryRes.getData().getId());
                    inquirtUpOrderReq.setSerial_no(serial_no);
                    InquiryDao.inquiryUpdate(FindGoodsActivity.this, inquirtUpOrderReq, new BaseCallBack<BaseRes>() {

                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "销售人员找货");
                            map.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            MobclickAgent.onEvent(FindGoodsActivity.this, "inquiry", map);
                            //firebase内容
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "找货");
                            bundle.putString("creative_name", "销售人员");
                            bundle.putString("item_name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            FirebaseAnalytics.getInstance(FindGoodsActivity.this).logEvent("add_payment_info", bundle);

                            // On success it leaves for the same SupplyDemandActivity as the other
                            // mode and closes this screen.
                            startActivity(new Intent(FindGoodsActivity.this, SupplyDemandActivity.class));
                            finish();
                        }

                    });

                } else {
                    showToast("Failed to generate a serial number of orders");
                }
            }

            // Only the token refresh runs here; the submission is not retried, so the user has to
            // submit again.
            @Override
            public void onFailure(BaseActivity baseActivity, int errorCode, String errorMessage) {
                super.onFailure(baseActivity, errorCode, errorMessage);
                //token过期(重新获取抄单token)
                GoodsUtil.reflashBossToken(FindGoodsActivity.this, 403);

            }
        });


    }

    /**
     * Message 1 runs getInquiryReplace on the thread that owns this Handler; it is posted once
     * both employee tokens are saved.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getInquiryReplace();
                    break;
            }
        }
    };

    //重新获取token
    private void getReflashToken() {
        // Starts the startup chain: only a verification status of 3 saves the seller token and
        // goes on to fetch employee tokens; any other status builds the default form.
        final GetByBidReq getByBidReq = new GetByBidReq();
        getByBidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
        UserDao.getByBid(this, getByBidReq, new BaseCallBack<GetByBidRes>() {
            @Override
            public void onSuccess(GetByBidRes res) {
                if (res.getData().getVerifyStatus() == 3) {
                    SystemPreferences.save(BaseConstants.SELL_TOKEN, res.getData().getUserToken());
                    //获取抄单的token
                    InquiryDao.employeeGet(FindGoodsActivity.this, new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes employeeGetRes) {
                            // Both tokens must be non-null before either is saved and the role
                            // lookup starts; otherwise the form is built in the default mode.
                            if (employeeGetRes.getData().getUserToken() != null && employeeGetRes.getData().getBossToken() != null) {
                                SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, employeeGetRes.getData().getBossToken());
                                SystemPreferences.save(BaseConstants.INQUIRY_AUTH, employeeGetRes.getData().getUserToken());
                                // The role lookup depends on the tokens just saved, so it is
                                // started only after both writes.
                                handler.sendEmptyMessage(1);

                            } else {
                                initview();
                            }

                        }

                        @Override
                        public void onFailure(BaseActivity baseActivity, int errorCode, String errorMessage) {
                            super.onFailure(baseActivity, errorCode, errorMessage);
                            initview();
                        }
                    });
                } else {
                    initview();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int errorCode, String errorMessage) {
                super.onFailure(baseActivity, errorCode, errorMessage);
                //显示没有token 寻盘界面不能选择跟单人
                FindGoodsActivity.this.initview();
            }
        });
    }

    /**
     * Fetches the user role; is_agent "Y" saves the ub_id and the 222 marker in preferences and
     * switches this screen to the 222 mode, while a null or any other value keeps the default.
     */
    private void getInquiryReplace() {
        InquiryDao.getInquiryUserRole(FindGoodsActivity.this, new BaseCallBack<InquiryUserRoleRes>() {
            @Override
            public void onSuccess(InquiryUserRoleRes inquiryUserRoleRes) {
                if (inquiryUserRoleRes.getData().getIs_agent() != null && inquiryUserRoleRes.getData().getIs_agent().equals("Y")) {
                    //是否代发（是 有能力选择买家 不是 抄单买家就是自己）
                    String ubid = inquiryUserRoleRes.getData().getUb_id();
                    //保存业务伙伴id
                    SystemPreferences.save("INQUIRY_UBID", ubid);

                    SystemPreferences.save("SALE_INQUIRY", 222);
                    // Must be set before initview, which reads subSale once to pick the layout.
                    subSale = 222;
                    initview();

                } else {
                    initview();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, String errorMessage) {
                super.onFailure(baseActivity, errorMessage);
                //显示没有权限 不是销售人员--无法选择买家，（寻盘，找货）
                FindGoodsActivity.this.initview();

            }
        });
    }

}
