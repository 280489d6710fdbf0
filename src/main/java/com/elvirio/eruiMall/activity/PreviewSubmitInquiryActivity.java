/*
 * Shows a read-only preview of the inquiry named by the "inquiry_id" intent extra, and picks one
 * of two loading paths from the stored "SALE_INQUIRY" preference. When that preference is 222, one
 * inquirySkuList request returns the goods rows, trade terms, buyer and contact together, and
 * getSaleInquiry writes them into the views. Otherwise four separate requests fill the header
 * fields (through initData), the goods list and its count, the attachment names, and the contact
 * block, each in its own callback. init relies on inquiry_id and inquiry_type having already been
 * read by initTitle.
 */
package com.elvirio.eruiMall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.goodsinfo.ContactsBean;
import com.elvirio.base.bean.api.goodsinfo.ContactsBeanRes;
import com.elvirio.base.bean.api.main.Contact;
import com.elvirio.base.bean.api.main.FilesAttachBean;
import com.elvirio.base.bean.api.main.GetListAttachRes;
import com.elvirio.base.bean.api.main.InquirtUpOrderBean;
import com.elvirio.base.bean.api.main.InquirtUpOrderRes;
import com.elvirio.base.bean.api.main.InquiryGetListReq;
import com.elvirio.base.bean.api.main.SubMitPreviewReq;
import com.elvirio.base.bean.api.user.InquiryGetListBean;
import com.elvirio.base.bean.api.user.InquiryGetListBeanItem;
import com.elvirio.base.bean.api.user.InquiryGetListItemBeanRes;
import com.elvirio.base.bean.api.user.PreviewInquiryGetInfoRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyListView;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.FindGoodsAttachAdapter;
import com.elvirio.eruiMall.adapter.PreviewAddGoodAdapter;
import com.elvirio.eruiMall.adapter.SalePreviewAddAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 预览询单
 */
@ContentView(R.layout.activity_preview_submit_inquiry)
public class PreviewSubmitInquiryActivity extends BaseActivity {

    @ViewInject(R.id.logistics_linearlayout)
    private LinearLayout logistics_linearlayout;//物流及交期
    @ViewInject(R.id.pay_quotation_linearlayout)
    private LinearLayout pay_quotation_linearlayout;//付款及报价
    @ViewInject(R.id.preview_contacts_post_linearlayout)
    private LinearLayout preview_contacts_post_linearlayout;//联系人
    @ViewInject(R.id.findgodds_listview)
    private MyListView findgodds_listview;
    @ViewInject(R.id.findgoods_attach)
    private MyListView findgoods_attach;
    @ViewInject(R.id.tv_addgoods_num)
    private TextView tv_addgoods_num;
    @ViewInject(R.id.tv_terms_of_trade)
    private TextView tv_terms_of_trade;//交易条款
    @ViewInject(R.id.tv_sub_country)
    private TextView tv_sub_country;//目的国家
    @ViewInject(R.id.tv_sub_port)
    private TextView tv_sub_port;//目的港口
    @ViewInject(R.id.ed_Destination)
    private TextView ed_Destination;//目的地
    @ViewInject(R.id.tv_dealine_tiem)
    private TextView tv_dealine_tiem;//截止日期
    @ViewInject(R.id.tv_dictCurrency)
    private TextView tv_dictCurrency;//交货货币
    @ViewInject(R.id.ed_pay)
    private TextView ed_pay;//支付方式
    @ViewInject(R.id.tv_privew_contacts)
    private TextView tv_privew_contacts;//联系人
    /**
     * Injected with the same id as ed_selectext, so both fields refer to one view; disabling
     * either one disables the other.
     */
    @ViewInject(R.id.ed_selectext)
    private TextView ed_text;
    @ViewInject(R.id.tv_customer_crm)
    private TextView tv_customer_crm;//客户CRM
    @ViewInject(R.id.tv_selecor_customer)
    private TextView tv_selecor_customer;//选择客户
    @ViewInject(R.id.tv_privew_company_name)
    private TextView tv_privew_company_name;//公司名称
    @ViewInject(R.id.tv_privew_country)
    private TextView tv_privew_country;//国家
    @ViewInject(R.id.tv_privew_phone)
    private TextView tv_privew_phone;//电话
    @ViewInject(R.id.tv_privew_email)
    private TextView tv_privew_email;//邮箱
    @ViewInject(R.id.ed_selectext)
    private TextView ed_selectext;
    @ViewInject(R.id.customer_linearlayout)
    private LinearLayout customer_linearlayout;//客户
    /**
     * Sent as the id field in the sku and info requests, and as the inquiry_id field in the item,
     * attachment and contact requests.
     */
    private String inquiry_id;
    private InquiryGetListBean previewInquiryGetInfo;
    private List<InquiryGetListBeanItem> inquiryGetListBeanItemList;
    private FindGoodsAttachAdapter findGoodsAttachAdapter;
    private PreviewAddGoodAdapter previewAddGoodAdapter;
    private SalePreviewAddAdapter salePreviewAddAdapter;
    /**
     * Holds the attachment names shown in findgoods_attach; entries are only ever appended, in the
     * attachment callback.
     */
    private List<FilesAttachBean> picUrlList = new ArrayList<>();
    /**
     * Overwritten in initTitle by getStringExtra, which may yield null; every comparison uses
     * "1".equals, so null simply counts as not "1".
     */
    private String inquiry_type = "";
    @ViewInject(R.id.sale_relevant_attachments)
    private LinearLayout sale_relevant_attachments;
    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);


        inquiry_id = getIntent().getStringExtra("inquiry_id");
        inquiry_type = getIntent().getStringExtra("inquiry_type");
        return getString(R.string.preview_submit_inquiry_title);
    }

    @Override
    protected void init() {
        // Type "1" hides the payment/quotation and logistics/delivery sections in both loading
        // paths.
        if ("1".equals(inquiry_type)) {
            pay_quotation_linearlayout.setVisibility(View.GONE);
            logistics_linearlayout.setVisibility(View.GONE);
        }
        findGoodsAttachAdapter = new FindGoodsAttachAdapter(this);
        findgoods_attach.setAdapter(findGoodsAttachAdapter);
        // 222 selects the salesperson path, which also hides the related-attachments block; any
        // other value, including an unset one, takes the customer path.
        if (SystemPreferences.getInt("SALE_INQUIRY") == 222) {
            sale_relevant_attachments.setVisibility(View.GONE);
            /**
             * 业务员询单
             */
            salePreviewAddAdapter = new SalePreviewAddAdapter(this,inquiry_type);
            findgodds_listview.setAdapter(salePreviewAddAdapter);


            SubMitPreviewReq subMitPreviewReq = new SubMitPreviewReq();
            subMitPreviewReq.setId(inquiry_id);
            // The progress shown here is hidden only in onSuccess; on failure the screen is closed
            // instead.
            showProgress();

            InquiryDao.inquirySkuList(PreviewSubmitInquiryActivity.this, subMitPreviewReq, new BaseCallBack<InquirtUpOrderRes>() {
                @Override
                public void onSuccess(InquirtUpOrderRes res) {
                    hideProgress();
                    getSaleInquiry(res.getData());

                }

                @Override
                public void onFailure(BaseActivity activity, String message) {
                    super.onFailure(activity, message);
                    // On failure the base handler runs first, then the token helper is called with
                    // 403 and the activity finishes, so no half-filled preview stays open.
                    GoodsUtil.reflashBossToken(PreviewSubmitInquiryActivity.this, 403);
                    PreviewSubmitInquiryActivity.this.finish();
                }
            });

        } else {
            /**
             * 客户询单   //压根不显示客户
             */
            customer_linearlayout.setVisibility(View.GONE);
            previewAddGoodAdapter = new PreviewAddGoodAdapter(this,inquiry_type);
            findgodds_listview.setAdapter(previewAddGoodAdapter);

            InquiryGetListReq inquiryGetListReq = new InquiryGetListReq();
            inquiryGetListReq.setId(inquiry_id);

            // No progress indicator covers this request, and it has no failure override, so on
            // failure the header fields stay empty.
            InquiryDao.inquiryGetInfo(PreviewSubmitInquiryActivity.this, inquiryGetListReq, new BaseCallBack<PreviewInquiryGetInfoRes>() {
                @Override
                public void onSuccess(PreviewInquiryGetInfoRes res) {
                    previewInquiryGetInfo = res.getData();
                    initData(previewInquiryGetInfo);
                }
            });

            InquiryGetListReq inquiryIdReq = new InquiryGetListReq();
            inquiryIdReq.setInquiry_id(inquiry_id);
            // This indicator is hidden only when the item request succeeds, independently of the
            // info and attachment requests running at the same time.
            showProgress();

            InquiryDao.inquiryGetListItem(PreviewSubmitInquiryActivity.this, inquiryIdReq, new BaseCallBack<InquiryGetListItemBeanRes>() {
                @Override
                public void onSuccess(InquiryGetListItemBeanRes res) {
                    inquiryGetListBeanItemList = res.getData();
                    hideProgress();
                    // For a null or empty list the adapter is not updated, and the goods count
                    // keeps whatever the layout set.
                    if (inquiryGetListBeanItemList != null && inquiryGetListBeanItemList.size() != 0) {
                        previewAddGoodAdapter.updateListView(inquiryGetListBeanItemList);
                        tv_addgoods_num.setText(inquiryGetListBeanItemList.size() + "");
                    }
                }
            });

            // Reuses inquiryIdReq; it is only read, so sharing it with the item and contact
            // requests is harmless.
            InquiryDao.inquirtGetListAttach2(PreviewSubmitInquiryActivity.this, inquiryIdReq, new BaseCallBack<GetListAttachRes>() {
                @Override
                public void onSuccess(GetListAttachRes res) {
                    if (res.getData() != null) {
                        for (int i = 0; i < res.getData().size(); i++) {
                            // Copies only attach_name into a new bean for each returned item, e.g.
                            // three returned attachments add three name-only entries; the list is
                            // then handed to the adapter with mode 1.
                            FilesAttachBean filesAttachBean = new FilesAttachBean();
                            filesAttachBean.setAttach_name(res.getData().get(i).getAttach_name());
                            picUrlList.add(filesAttachBean);
                        }
                        findGoodsAttachAdapter.updateListView(picUrlList, 1);
                    }
                }
            });

            /**
             *  查询 客户
             */
            if (SystemPreferences.getInt("SALE_INQUIRY") != 222) {
                // A second indicator for the contact request, hidden on both success and failure.
                showProgress();
                InquiryDao.inquiryGetContactInfo(PreviewSubmitInquiryActivity.this, inquiryIdReq, new BaseCallBack<ContactsBeanRes>() {
                    @Override
                    public void onSuccess(ContactsBeanRes res) {
                        hideProgress();
                        ContactsBean contactsBean = res.getData();
                        if (contactsBean != null) {
                            tv_privew_contacts.setText(contactsBean.getName());
                            tv_privew_company_name.setText(contactsBean.getCompany());
                            tv_privew_country.setText(contactsBean.getCountry_bn());
                            tv_privew_phone.setText(contactsBean.getPhone());
                            tv_privew_email.setText(contactsBean.getEmail());
                        }
                    }

                    @Override
                    public void onFailure(BaseActivity activity, String message) {
                        super.onFailure(activity, message);
                        hideProgress();
                    }
                });
            }
        }

    }

    /**
     * 业务员询单
     */
    private void getSaleInquiry(InquirtUpOrderBean data) {
        // The goods rows and count are updated only when the sku list is non-empty; the header
        // fields below are written in every case.
        if (data.getSku_list() != null && data.getSku_list().size() != 0) {
            salePreviewAddAdapter.updateListView(data.getSku_list());
            tv_addgoods_num.setText(data.getSku_list().size() + "");
        }
        tv_terms_of_trade.setText(data.getTrade_terms_bn());
        tv_sub_country.setText(data.getCountry_bn());
        tv_sub_port.setText(data.getTo_port());
        ed_Destination.setText(data.getDestination());
        tv_dealine_tiem.setText(data.getQuote_deadline());
        tv_dictCurrency.setText(data.getCur_bn());
        ed_pay.setText(data.getPayment_mode());
        // This path fills the note view with quote_notes, whereas initData fills it with
        // adhoc_request.
        ed_text.setText(data.getQuote_notes());
        tv_customer_crm.setText(data.getBuyer_code());//客户CRM
        tv_selecor_customer.setText(data.getBuyer_name());//客户名称
        // Contact details come embedded in the same response here, whereas the customer path
        // fetches them with a separate request.
        Contact contactsBean = data.getContact();//联系人
        if (contactsBean != null) {
            tv_privew_contacts.setText(contactsBean.getName());
            tv_privew_company_name.setText(contactsBean.getCompany());
            tv_privew_country.setText(contactsBean.getCountry_bn());
            tv_privew_phone.setText(contactsBean.getPhone());
            tv_privew_email.setText(contactsBean.getEmail());
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * 显示询单信息（只读）
     */
    private void initData(InquiryGetListBean previewInquiryGetInfo) {
        // A null result leaves every header field as laid out; otherwise the note, destination and
        // payment views are disabled so the preview can't be edited.
        if (previewInquiryGetInfo != null) {
            // Because ed_selectext and ed_text share one view, this call and the one below both
            // disable the same field.
            ed_selectext.setEnabled(false);
            tv_terms_of_trade.setText(previewInquiryGetInfo.getTrade_terms_bn());
            tv_sub_country.setText(previewInquiryGetInfo.getCountry_bn());
            tv_sub_port.setText(previewInquiryGetInfo.getTo_port());
            ed_Destination.setEnabled(false);
            ed_Destination.setText(previewInquiryGetInfo.getDestination());
            tv_dealine_tiem.setText(previewInquiryGetInfo.getQuote_deadline());
            tv_dictCurrency.setText(previewInquiryGetInfo.getCur_bn());
            ed_pay.setEnabled(false);
            ed_pay.setText(previewInquiryGetInfo.getPayment_mode());
            ed_text.setEnabled(false);
            ed_text.setText(previewInquiryGetInfo.getAdhoc_request());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the preview never leaves the keyboard open.
        BaseUtil.hideSoftKeyboard(this);

    }


}
