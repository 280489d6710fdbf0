/*
 * Collects and submits an inquiry for the goods passed in a BigGoodsSpecificationBean extra. init
 * reads those goods and the SALE_INQUIRY preference, and loadData fills the shared
 * InquirtUpOrderReq with the user's contact and stored logistics. Picker screens and file uploads
 * add to the same request through onActivityResult. On submit, inquiryAddReqMethed validates the
 * request and takes one of two server paths, chosen by whether SALE_INQUIRY is 222: fetch a serial
 * number then add, or create a serial number and id then update. Back returns the goods list with
 * result 111 instead of submitting.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.main.ARRSKuBean;
import com.elvirio.base.bean.api.main.ArrContact;
import com.elvirio.base.bean.api.main.Contact;
import com.elvirio.base.bean.api.main.FilesAttachBean;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.bean.api.main.InquiryGetInquiryRes;
import com.elvirio.base.bean.api.main.MallEditUlogisticsBean;
import com.elvirio.base.bean.api.main.MallEditUlogisticsRes;
import com.elvirio.base.bean.api.user.BigGoodsSpecificationBean;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.UserInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyListView;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.FindGoodsAddGoodsAdapter;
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

@ContentView(R.layout.activity_submit_inquiry)
public class SubmitInquiryActivity extends BaseActivity{
    @ViewInject(R.id.findgodds_listview)
    private MyListView findgodds_listview;
    @ViewInject(R.id.findgoods_attach)
    private MyListView findgoods_attach;//需求附件
    @ViewInject(R.id.tv_addgoods_num)
    private TextView tv_addgoods_num;
    @ViewInject(R.id.linearlayout_upload)
    private LinearLayout linearlayout_upload;
    @ViewInject(R.id.select_is_sale)
    private RelativeLayout select_is_sale;
    @ViewInject(R.id.ed_selectext)
    private EditText ed_selectext;//报价备注
    @ViewInject(R.id.tv_selecor_customer)
    private TextView tv_selecor_customer;
    private FindGoodsAddGoodsAdapter findGoodsAddGoodsAdapter;
    private FindGoodsAttachAdapter findGoodsAttachAdapter;
    /**
     * Attachments uploaded on this screen, appended in upload order by uploadImg. The attach
     * adapter shows them, and submit sends them as attach_list or files_attach.
     */
    private List<FilesAttachBean> picUrlList = new ArrayList<>();
    /**
     * Deep copies of the incoming goods, made in init and handed to the goods adapter, so they are
     * separate objects from transferGoodsDataList.
     */
    private List<GoodsSpecification> skkuList = new ArrayList<>();
    /**
     * init replaces this default with the intent's bean, and comeBackGoodsInfoActivity reuses that
     * bean to carry a goods list back.
     */
    private BigGoodsSpecificationBean transferGoodsData = new BigGoodsSpecificationBean();


    /**
     * Taken by reference from transferGoodsData. Submit builds its sku lines from this list and
     * then clears each item's id.
     */
    private List<GoodsSpecification> transferGoodsDataList = new ArrayList<>();//已经选择的商品列表
    private List<GoodsSpecification> transferGoodsDataList_new = new ArrayList<>();
    /**
     * The single request every step writes into: the loadData callbacks, the picker results and
     * submit. A result code of 1000 replaces the whole object.
     */
    private InquirtUpOrderReq inquirtUpOrderReq = new InquirtUpOrderReq();
    private String serial_no ;
    /**
     * Read once in init from SALE_INQUIRY. The value 222 decides which rows are shown and which
     * submit path runs.
     */
    private int subSale;
    /**
     * Set only by the destination-country pick (request 2). The port picker refuses to open while
     * this is null.
     */
    private String sub_country;

    @Override
    protected String initTitle() {
        return getString(R.string.submit_inquiry_title);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);

        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back sends transferGoodsDataList when its size matches skkuList's, and otherwise
                // sends skkuList, the list given to the adapter.
                if (skkuList.size() == transferGoodsDataList.size()){
                    comeBackGoodsInfoActivity(transferGoodsDataList);
                }else{
                    comeBackGoodsInfoActivity(skkuList);
                }
            }
        });

        subSale = SystemPreferences.getInt("SALE_INQUIRY");
        // The OBJ extra must be present, because the next line reads its list straight away.
        transferGoodsData = (BigGoodsSpecificationBean) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        transferGoodsDataList = transferGoodsData.getTransferGoodsDataList();
        tv_addgoods_num.setText(""+transferGoodsDataList.size());
        for (int x=0;x<transferGoodsDataList.size();x++) {
            skkuList.add(MyUtils.deepCloneObject(transferGoodsDataList.get(x)));
        }
        //需求信息
        findGoodsAddGoodsAdapter = new FindGoodsAddGoodsAdapter(this,skkuList,1);
        findgodds_listview.setAdapter(findGoodsAddGoodsAdapter);
        findGoodsAddGoodsAdapter.setAllGoodsNumListener(new FindGoodsAddGoodsAdapter.AllGoodsNumListener() {
            @Override
            public void checkNum(int goodsNumBer) {
                tv_addgoods_num.setText(""+goodsNumBer);
            }

        });
        if (transferGoodsDataList != null && transferGoodsDataList.size()>0){
            findGoodsAddGoodsAdapter.updateListView(transferGoodsDataList);
        }

        //需求附件
        findGoodsAttachAdapter = new FindGoodsAttachAdapter(this);
        findgoods_attach.setAdapter(findGoodsAttachAdapter);
        findgoods_attach.setVisibility(View.VISIBLE);

        // Only one of select_is_sale and linearlayout_upload stays visible: 222 hides the upload
        // layout, and any other value hides select_is_sale.
        if (subSale != 222) {
            select_is_sale.setVisibility(View.GONE);
        }else {
            linearlayout_upload.setVisibility(View.GONE);
        }
    }
    //返回跳转至商品详情
    private  void comeBackGoodsInfoActivity(List<GoodsSpecification> goodsSpecificationList){
        Intent intent = new Intent();
        // The list goes back on the same bean that came in, under OBJ with result code 111, and
        // the screen closes.
        transferGoodsData.setTransferGoodsDataList(goodsSpecificationList);
        intent.putExtra(BaseIntentFlag.OBJ,transferGoodsData);
        setResult(111,intent);
        finish();
    }

    @Override
    protected void loadData() {
        // Fires two requests that each fill different fields of inquirtUpOrderReq. Only onSuccess
        // is handled, so on failure those fields stay unset unless a picker fills them, and
        // submit's checks then report them as empty.
        String token = SystemPreferences.getString(BaseConstants.USER_TOKEN);
        String buyer_id = SystemPreferences.getString(BaseConstants.BUYER_ID);
        MyInfoReq myInfoReq = new MyInfoReq();
        myInfoReq.setToken(token);
        myInfoReq.setBuyer_id(buyer_id);
        UserDao.myInfo(SubmitInquiryActivity.this, true, myInfoReq, new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes res) {
                UserInfo userInfo = res.getData();
                // A null user leaves contact unset, so submit later stops with "Contact
                // information is empty".
                if (userInfo != null){
                    ArrContact arrContact = new ArrContact();//联系方式实体类
                    Contact contact = new Contact();//联系方式实体类
                    arrContact.setName(userInfo.getShow_name());
                    arrContact.setCompany(userInfo.getName());
                    arrContact.setCountry_bn(userInfo.getCountry_name());
                    arrContact.setEmail(userInfo.getOfficial_email());
                    // The phone is split on "-" if it has one, otherwise on a space. The first
                    // part is the country code, "+86" when empty; the second is the number.
                    // Example: "+971-501234567" gives "+971" and "501234567", and " 13800000000"
                    // gives "" and so "+86". A phone with neither separator is the number alone,
                    // with "+86".
                    String phone = userInfo.getOfficial_phone();
                    // A null phone leaves both phone fields unset, and submit stops at the phone
                    // check. Parts past the second are dropped, so "+1-555-0100" gives "+1" and
                    // "555".
                    if (phone != null) {
                        String[] phone_arr;
                        if (phone.contains("-")) {
                            phone_arr = phone.split("-");
                        }else {
                            phone_arr = phone.split(" ");
                        }
                        if (phone_arr.length < 2) {
                            phone_arr = new String[]{"", phone};
                        }
                        arrContact.setPhone(phone_arr[1]);
                        arrContact.setPhone_country(TextUtils.isEmpty(phone_arr[0]) ? "+86" : phone_arr[0]);
                        contact.setPhone(phone_arr[1]);
                    }
                    inquirtUpOrderReq.setArr_contact(arrContact);
                    contact.setName(userInfo.getShow_name());
                    contact.setCompany(userInfo.getName());
                    contact.setEmail(userInfo.getOfficial_email());
                    contact.setCountry_bn(userInfo.getCountry_name());
                    inquirtUpOrderReq.setContact(contact);
                }
            }
        });
        InquiryDao.mallGetUlogisticsInfo(SubmitInquiryActivity.this, new BaseCallBack<MallEditUlogisticsRes>() {
            @Override
            public void onSuccess(MallEditUlogisticsRes res) {
                MallEditUlogisticsBean mallEditUlogisticsBean =  res.getData();
                if (mallEditUlogisticsBean != null){
                    // The logistics country fills both contact_country and country_bn. A
                    // destination-country pick (request 2) writes the same two fields, so
                    // whichever comes last wins.
                    inquirtUpOrderReq.setTrade_terms_bn(mallEditUlogisticsBean.getTrade_terms_bn());
                    inquirtUpOrderReq.setContact_country(mallEditUlogisticsBean.getCountry_bn());
                    inquirtUpOrderReq.setCountry_bn(mallEditUlogisticsBean.getCountry_bn());
                    inquirtUpOrderReq.setDestination(mallEditUlogisticsBean.getTo_country_bn());
                    inquirtUpOrderReq.setTo_port(mallEditUlogisticsBean.getTo_port_bn());
                    inquirtUpOrderReq.setCur_bn(mallEditUlogisticsBean.getCurrency_bn());
                    inquirtUpOrderReq.setPayment_mode(mallEditUlogisticsBean.getPayment_mode());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data changes nothing.
        if (data != null) {
            // Each file in the chosen set is uploaded on its own, and each successful upload
            // appends one attachment.
            if (requestCode == 100) {//附件上传
                HashSet<FileInfo> selectedFileInfos = (HashSet) data.getSerializableExtra("sendSelectedFiles");
                Iterator<FileInfo> iterator = selectedFileInfos.iterator();
                while (iterator.hasNext()) {
                    FileInfo info = iterator.next();
                    uploadImg(new File(info.getFilePath()), info.getFileName());
                }
            }

            // The customer pick copies id, code, name, country and creator into the request and
            // shows the name on screen.
            if (requestCode == 5) {//选择客户
                String select_costId = data.getStringExtra("SELECTCOSTOMER_ID");
                String select_buyerCode = data.getStringExtra("SELECTCOSTOMER_BUYER_CODE");
                String select_costName = data.getStringExtra("SELECTCOSTOMER_NAME");
                data.getStringExtra("SELECTCOSTOMER_BUYER_NO");
                String select_custCountryBn = data.getStringExtra("SELECTCOSTOMER_COUNTRY_BN");
                String select_CreatedBy = data.getStringExtra("SELECTCOSTOMER_CREATED_BY");
                inquirtUpOrderReq.setBuyer_id(select_costId);
                inquirtUpOrderReq.setBuyer_code(select_buyerCode);
                inquirtUpOrderReq.setBuyer_name(select_costName);
                inquirtUpOrderReq.setTo_country(select_custCountryBn);
                inquirtUpOrderReq.setAgent_id(select_CreatedBy);
                tv_selecor_customer.setText(select_costName);
            }
            if (requestCode == 2) {//目的国
                sub_country = data.getStringExtra("select_country");
                inquirtUpOrderReq.setCountry_bn(sub_country);
                inquirtUpOrderReq.setContact_country(sub_country);
            }
            if (requestCode == 3) {//目的港
                inquirtUpOrderReq.setTo_port(data.getStringExtra("select_country"));
            }

            // This checks resultCode, not requestCode, and runs after the branches above. The
            // request returned under "Sub_delivery_Pay_contacts" therefore replaces the object
            // those branches just wrote to.
            if (resultCode == 1000) {
                inquirtUpOrderReq = (InquirtUpOrderReq) data.getSerializableExtra("Sub_delivery_Pay_contacts");
            }
        }
    }

    /**
     * Uploads one file with the stored buyer id. On a success that has a URL, it adds an
     * attachment and refreshes the list.
     */
    public void uploadImg(File file, final String fileName) {
        // A file that does not exist is skipped without any message.
        if (file.exists()) {
            MultiUploadReq multiUploadReq = new MultiUploadReq();
            multiUploadReq.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
            multiUploadReq.setUpFile(file);
            InquiryDao.upLoadFileUpLoad(this, multiUploadReq, new BaseCallBack<UploadRes>() {
                @Override
                public void onSuccess(UploadRes res) {
                    if (res.getUrl() != null) {
                        FilesAttachBean filesAttachBean = new FilesAttachBean();
                        // The extension is the text after the last dot in the URL's last segment,
                        // so ".../files/report.pdf" gives "pdf". With no dot, lastIndexOf returns
                        // -1 and the whole segment is kept.
                        String[] urlName = res.getUrl().split("/");
                        String lastSegment = urlName[urlName.length - 1];
                        String extension;
                        try {
                            extension = lastSegment.substring(lastSegment.lastIndexOf(".") + 1);
                            filesAttachBean.setAttach_type(extension);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filesAttachBean.setAttach_url(res.getUrl());
                        // Each attachment is named with the picked file's own name rather than the
                        // uploaded URL's name, and goes in the "BUYER" group.
                        filesAttachBean.setAttach_name(fileName);
                        filesAttachBean.setAttach_group("BUYER");
                        picUrlList.add(filesAttachBean);
                        // The adapter is refreshed with the full list after every upload.
                        findGoodsAttachAdapter.updateListView(picUrlList, 0);
                    }
                }
            });
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Event(value = {R.id.button_inquiry, R.id.country_relativelayout
            , R.id.select_relative, R.id.logisticw_relativelayout, R.id.payment_relativelayout, R.id.contact_relativelayout,R.id.tv_sub_port
            , R.id.iv_findgodds_add})
    private void submitOnclick(View view) {
        switch (view.getId()) {
            case R.id.country_relativelayout://国家以及目的地选择
                Intent intent = new Intent(SubmitInquiryActivity.this, SelectorCountryActivity.class);
                intent.putExtra("select_intent", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_findgodds_add:
                // Opens the IM file manager while the attachment count is under five. The picked
                // files come back through onActivityResult.
                if (picUrlList.size() >= 0 && picUrlList.size() < 5) {
                    JumpUtil.jumpToImFileManager(this);
                } else {
                    showToast("upload up to 5 attachments");
                }
                break;
            case R.id.button_inquiry:
                inquiryAddReqMethed();
                break;
            case R.id.select_relative://选择客户
                intent = new Intent(SubmitInquiryActivity.this, SelectCustomerActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.logisticw_relativelayout://联系人，交货，付款信息填写
                // The contact, delivery and payment rows all open the same form with the current
                // request, using codes 1000, 1001 and 1002.
                JumpUtil.jumpToFillInfomationActivity(SubmitInquiryActivity.this, 1000, inquirtUpOrderReq);
                break;
            case R.id.payment_relativelayout:
                JumpUtil.jumpToFillInfomationActivity(SubmitInquiryActivity.this, 1001, inquirtUpOrderReq);
                break;
            case R.id.contact_relativelayout:
                JumpUtil.jumpToFillInfomationActivity(SubmitInquiryActivity.this, 1002, inquirtUpOrderReq);
                break;
            case R.id.tv_sub_port:
                // sub_country is set only by a country pick on this screen, so a country loaded in
                // loadData does not unlock the port picker.
                if (sub_country == null){
                    showToast(getString(R.string.frist_country_empty));
                    return;
                }
                intent = new Intent(SubmitInquiryActivity.this, SelectorCountryActivity.class);
                intent.putExtra("select_intent", 2);
                intent.putExtra("select_country_bn", sub_country);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /*
     * 提交询价单
     * */
    private void inquiryAddReqMethed() {
        // Checks run in order, and the first empty field shows its toast and stops submit.
        // Customer name is required only when subSale is 222.
        if (subSale==222 && TextUtils.isEmpty(inquirtUpOrderReq.getBuyer_name())) {
            showToast("The way of customer name is empty");
        } else if (TextUtils.isEmpty(inquirtUpOrderReq.getTrade_terms_bn())) {
            showToast("The way of trade terms is empty");
        } else if (TextUtils.isEmpty(inquirtUpOrderReq.getContact_country())) {
            showToast("The way of contact country is empty");
        } else if (TextUtils.isEmpty(inquirtUpOrderReq.getCur_bn())) {
            showToast("The way of quote currency is empty");
        } else if (TextUtils.isEmpty(inquirtUpOrderReq.getPayment_mode())) {
            showToast("The way of payment is empty");
        } else {
            // Contact is set only by the user-info load or by a replaced request, so a null
            // contact stops submit here.
            if (inquirtUpOrderReq.getContact() != null) {
                if (TextUtils.isEmpty(inquirtUpOrderReq.getContact().getName())) {
                    showToast("The way of contacts is empty");
                } else if (TextUtils.isEmpty(inquirtUpOrderReq.getContact().getCompany())) {
                    showToast("The way of company is empty");
                } else if (TextUtils.isEmpty(inquirtUpOrderReq.getContact().getCountry_bn())) {
                    showToast("The way of country is empty");
                } else if (TextUtils.isEmpty(inquirtUpOrderReq.getContact().getPhone())) {
                    showToast("The way of phone is empty");
                } else if (TextUtils.isEmpty(inquirtUpOrderReq.getContact().getEmail())) {
                    showToast("The way of email is empty");
                } else {
                    // Each selected good becomes one sku line. Its name fills both name and
                    // name_zh, and MyUtils.getMapToString flattens its spec map into remarks.
                    List<ARRSKuBean> sku = new ArrayList<>();
                    for (int i = 0; i < transferGoodsDataList.size(); i++) {
                        ARRSKuBean arrsKuBean = new ARRSKuBean();
                        arrsKuBean.setQty(transferGoodsDataList.get(i).getCount());
                        arrsKuBean.setName(transferGoodsDataList.get(i).getName());
                        arrsKuBean.setModel(transferGoodsDataList.get(i).getModel());
                        arrsKuBean.setUnit(transferGoodsDataList.get(i).getMin_pack_unit());
                        arrsKuBean.setName_zh(transferGoodsDataList.get(i).getName());
                        arrsKuBean.setSku(transferGoodsDataList.get(i).getSku());
                        arrsKuBean.setBrand(transferGoodsDataList.get(i).getBrand());
                        arrsKuBean.setRemarks(MyUtils.getMapToString(transferGoodsDataList.get(i).getSpec()));
                        sku.add(arrsKuBean);
                    }

                    // Ids are cleared after the sku lines are built, on the same objects the
                    // non-222 path then sends as arr_sku.
                    for (int i = 0; i < transferGoodsDataList.size(); i++) {
                        transferGoodsDataList.get(i).setId("");
                    }
                    // Outside 222, the identity fields come from stored preferences, buyer_name is
                    // replaced by the stored nick name, and the remark text goes to adhoc_request.
                    // On 222 the picked customer stays and the remark becomes quote_notes.
                    if (subSale != 222) {
                        inquirtUpOrderReq.setToken(SystemPreferences.getString(BaseConstants.USER_TOKEN));
                        inquirtUpOrderReq.setInquiry_source("APP");
                        inquirtUpOrderReq.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
                        inquirtUpOrderReq.setBuyer_no(SystemPreferences.getString(BaseConstants.BUYER_NO));
                        inquirtUpOrderReq.setBuyer_name(SystemPreferences.getString(BaseConstants.NICK_NAME));
                        inquirtUpOrderReq.setAdhoc_request(ed_selectext.getText().toString().trim());
                        inquirtUpOrderReq.setAgent_id(SystemPreferences.getString(BaseConstants.USER_AGENT));
                    } else {
                        inquirtUpOrderReq.setQuote_notes(ed_selectext.getText().toString().trim());
                    }
                    // The 222 path sends attach_list and the built sku lines. The other path sends
                    // files_attach and the goods objects themselves.
                    if (subSale == 222) {
                        inquirtUpOrderReq.setAttach_list(picUrlList);
                        inquirtUpOrderReq.setSku_list(sku);
                        saleLaunchInquiry();
                    } else {
                        inquirtUpOrderReq.setInquiry_type(0);//买家请求发送询价单是0
                        inquirtUpOrderReq.setFiles_attach(picUrlList);
                        inquirtUpOrderReq.setArr_sku(transferGoodsDataList);
                        // The serial number is fetched first and written as both serial_no and
                        // inquiry_no. Only after that is the inquiry added.
                        InquiryDao.inquiryGetInquiryNo(SubmitInquiryActivity.this, true, new BaseCallBack<InquiryGetInquiryRes>() {
                            @Override
                            public void onSuccess(InquiryGetInquiryRes res) {
                                serial_no = res.getData().getSerial_no();
                                // A response without a serial number stops here with a toast, and
                                // nothing is added.
                                if (serial_no != null) {
                                    inquirtUpOrderReq.setSerial_no(serial_no);
                                    inquirtUpOrderReq.setInquiry_no(serial_no);
                                    InquiryDao.inquiryAdd(SubmitInquiryActivity.this, inquirtUpOrderReq, new BaseCallBack<BaseRes>() {
                                        @Override
                                        public void onSuccess(BaseRes res) {
                                            // On success it broadcasts "action.GoodsCar", logs the
                                            // inquiry to Umeng and Firebase keyed by the stored
                                            // buyer number, opens SupplyDemandActivity and closes
                                            // this screen.
                                            Intent intent = new Intent();
                                            intent.setAction("action.GoodsCar");//action与接收器相同
                                            sendBroadcast(intent);

                                            HashMap<String, String> inquiryMap = new HashMap<>();
                                            inquiryMap.put("type", "普通人员询单");
                                            inquiryMap.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                                            MobclickAgent.onEvent(SubmitInquiryActivity.this, "inquiry", inquiryMap);

                                            Bundle inquiryBundle = new Bundle();
                                            inquiryBundle.putString("source", "询单");
                                            inquiryBundle.putString("creative_name", "普通人员");
                                            inquiryBundle.putString("item_name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                                            FirebaseAnalytics.getInstance(SubmitInquiryActivity.this).logEvent("add_payment_info", inquiryBundle);
                                            startActivity(new Intent(SubmitInquiryActivity.this, SupplyDemandActivity.class));
                                            finish();
                                        }
                                    });
                                }else{
                                    showToast("Failed to generate a serial number of orders");
                                }
                            }
                        });
                    }
                }
            } else {
                showToast("The way of Contact information is empty");
            }
        }
    }
    //销售人员发起询单
    private void saleLaunchInquiry() {
        // org_id is taken from the INQUIRY_UBID preference before the serial request.
        inquirtUpOrderReq.setOrg_id(SystemPreferences.getString("INQUIRY_UBID"));
        InquiryDao.createSerialNo(SubmitInquiryActivity.this, new BaseCallBack<InquiryGetInquiryRes>() {
            @Override
            public void onSuccess(InquiryGetInquiryRes res) {
                serial_no = res.getData().getSerial_no();
                if (serial_no != null) {
                    // The response supplies both an id and a serial number. The request carries
                    // them into inquiryUpdate, where the other path uses inquiryAdd.
                    inquirtUpOrderReq.setId(res.getData().getId());
                    inquirtUpOrderReq.setSerial_no(serial_no);

                    InquiryDao.inquiryUpdate(SubmitInquiryActivity.this, inquirtUpOrderReq, new BaseCallBack<BaseRes>() {
                        @Override
                        public void onSuccess(BaseRes res) {
                            // These success steps match the other path and differ only in the
                            // analytics labels.
                            Intent intent = new Intent();
                            intent.setAction("action.GoodsCar");//action与接收器相同
                            sendBroadcast(intent);

                            HashMap<String, String> inquiryMap = new HashMap<>();
                            inquiryMap.put("type", "销售人员询单");
                            inquiryMap.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            MobclickAgent.onEvent(SubmitInquiryActivity.this, "inquiry", inquiryMap);

                            Bundle inquiryBundle = new Bundle();
                            inquiryBundle.putString("source", "询单");
                            inquiryBundle.putString("creative_name", "销售人员");
                            inquiryBundle.putString("item_name", SystemPreferences.getString(BaseConstants.BUYER_NO));
                            FirebaseAnalytics.getInstance(SubmitInquiryActivity.this).logEvent("add_payment_info", inquiryBundle);
                            startActivity(new Intent(SubmitInquiryActivity.this, SupplyDemandActivity.class));
                            finish();
                        }
                    });
                }else{
                    showToast("Failed to generate a serial number of orders");
                }
            }

            @Override
            public void onFailure(BaseActivity activity, int errorCode, String msg) {
                super.onFailure(activity, errorCode, msg);
                GoodsUtil.reflashBossToken(SubmitInquiryActivity.this, 403);
            }
        });
    }
}
