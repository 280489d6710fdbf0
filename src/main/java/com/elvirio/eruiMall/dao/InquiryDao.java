/*
 * Wraps the mall's inquiry, dictionary, shopping-cart, logistics and category endpoints as static
 * one-shot helpers. Each helper posts a request bean, or null when there is no body, to a fixed
 * path through NetUtil.sendPost, and the typed reply goes to the caller's BaseCallBack. No state
 * is kept between calls, and no call needs another to run first. The methods differ in where the
 * BaseActivity handed to NetUtil comes from: the earlier ones read DeviceConfig.context, most
 * later ones cast their own Context argument, and employeeGet and categoryList pass their activity
 * straight through.
 */
package com.elvirio.eruiMall.dao;

import android.content.Context;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.category.CategoryListReq;
import com.elvirio.base.bean.api.category.CategoryListRes;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.bean.api.goods.PaymentModeListRes;
import com.elvirio.base.bean.api.goodsinfo.ContactsBeanRes;
import com.elvirio.base.bean.api.goodsinfo.ShoppingCreateReq;
import com.elvirio.base.bean.api.goodsinfo.ShoppingDeteleReq;
import com.elvirio.base.bean.api.main.BuyerListReq;
import com.elvirio.base.bean.api.main.BuyerListRes;
import com.elvirio.base.bean.api.main.CountryListReq;
import com.elvirio.base.bean.api.main.DictCountryListRes;
import com.elvirio.base.bean.api.main.DictCurrencyListRes;
import com.elvirio.base.bean.api.main.DictTradeTermsListRes;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.EsproductListNewReq;
import com.elvirio.base.bean.api.main.EsproductListNewRes;
import com.elvirio.base.bean.api.main.GetListAttachRes;
import com.elvirio.base.bean.api.main.GetListBaseRes;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.bean.api.main.InquirtUpOrderRes;
import com.elvirio.base.bean.api.main.InquiryGetInquiryRes;
import com.elvirio.base.bean.api.main.InquiryGetListReq;
import com.elvirio.base.bean.api.main.InquiryListReq;
import com.elvirio.base.bean.api.main.InquiryListRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.main.MallEditUlogisticsReq;
import com.elvirio.base.bean.api.main.MallEditUlogisticsRes;
import com.elvirio.base.bean.api.main.ShoppingcarListRes;
import com.elvirio.base.bean.api.main.ShoppingcarReq;
import com.elvirio.base.bean.api.main.SubMitPreviewReq;
import com.elvirio.base.bean.api.main.UploadfileRes;
import com.elvirio.base.bean.api.user.InquiryGetListItemBeanRes;
import com.elvirio.base.bean.api.user.InquiryGetListRes;
import com.elvirio.base.bean.api.user.PreviewInquiryGetInfoRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;
import com.umeng.socialize.utils.DeviceConfig;

public class InquiryDao{
    /**
     * Prefix for the Mall endpoints; for example FLAG + Inquiry/getList yields
     * Mall/Inquiry/getList.
     */
    private static final String FLAG = "Mall/";

    public static void upLoadFileUpLoad(BaseActivity activity, MultiUploadReq multiUploadReq, final BaseCallBack<UploadRes> callBack){
        // The shared DeviceConfig.context is passed on only if it is a BaseActivity; otherwise
        // null goes to NetUtil. The same expression opens each method down to
        // inquiryGetContactInfo.
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, "Api2/Uploadfile/Upload", multiUploadReq, callBack);
    }

    /**
     * Product search at Mall/esproduct/list, sent through the four-argument sendPost overload,
     * which takes no progress flag.
     */
    public static void esproductListNew(BaseActivity activity, boolean isShowProgress, EsproductListNewReq esproductListNewReq, final BaseCallBack<EsproductListNewRes> callBack) {
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "esproduct/list", esproductListNewReq, callBack);
    }

    /**
     * Fetches Mall/Inquiry/getList with no request body, and isShowProgress goes to the
     * five-argument overload. The parameter accepts any Context, but the host still comes from
     * DeviceConfig.context.
     */
    public static void inquiryGetList(Context activity, boolean isShowProgress, final BaseCallBack<InquiryGetListRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, isShowProgress, FLAG + "Inquiry/getList", null, callBack);
    }

    /**
     * Asks Mall/Inquiry/getInquiryNo for a number with no body; createSerialNo parses its reply
     * into the same InquiryGetInquiryRes type.
     */
    public static void inquiryGetInquiryNo(BaseActivity activity, boolean isShowProgress, final BaseCallBack<InquiryGetInquiryRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, isShowProgress, FLAG + "Inquiry/getInquiryNo", null, callBack);
    }

    /**
     * Trade-terms dictionary; unlike the currency and payment-mode dictionaries, this path sits
     * under Api2/ rather than the Mall/ prefix.
     */
    public static void dictTradeTermsList(BaseActivity activity, boolean isShowProgress, final BaseCallBack<DictTradeTermsListRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, isShowProgress, "Api2/dict/TradeTermsList", null, callBack);
    }

    /**
     * Currency dictionary at Mall/dict/currencylist, with no body and the progress flag forwarded.
     */
    public static void dictCurrencylist(BaseActivity activity, boolean isShowProgress, final BaseCallBack<DictCurrencyListRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, isShowProgress, FLAG + "dict/currencylist", null, callBack);
    }

    /**
     * Payment-mode dictionary at Mall/dict/paymentmodelist, with no body and the progress flag
     * forwarded.
     */
    public static void paymentmodelist(BaseActivity activity, boolean isShowProgress, final BaseCallBack<PaymentModeListRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, isShowProgress, FLAG + "dict/paymentmodelist", null, callBack);
    }

    /**
     * Country dictionary; the filter travels in countryListReq through the overload without a
     * progress flag.
     */
    public static void dictCountryList(BaseActivity activity, CountryListReq countryListReq, final BaseCallBack<DictCountryListRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "dict/CountryList", countryListReq, callBack);
    }

    /**
     * Creates an inquiry at Mall/Inquiry/add. inquiryUpdate sends the same InquirtUpOrderReq type,
     * so one bean serves both create and update.
     */
    public static void inquiryAdd(BaseActivity activity, InquirtUpOrderReq inquirtUpOrderReq, final BaseCallBack<BaseRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "Inquiry/add", inquirtUpOrderReq, callBack);
    }

    /**
     * Updates an inquiry at App/inquiry/update, which is built without the Mall/ prefix; only the
     * base response comes back.
     */
    public static void inquiryUpdate(BaseActivity activity, InquirtUpOrderReq inquirtUpOrderReq, final BaseCallBack<BaseRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity,  "App/inquiry/update", inquirtUpOrderReq, callBack);
    }

    /**
     * Posts to Api2/Inquiry/getListAttach and parses GetListBaseRes. inquirtGetListAttach2 posts
     * the same request to Mall/Inquiry/getListAttach and parses GetListAttachRes, so the caller
     * picks the variant by the response shape it needs.
     */
    public static void inquirtGetListAttach(Context context, InquiryGetListReq inquiryGetListReq, final BaseCallBack<GetListBaseRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, "Api2/Inquiry/getListAttach", inquiryGetListReq, callBack);
    }

    public static void inquirtGetListAttach2(Context context, InquiryGetListReq inquiryGetListReq, final BaseCallBack<GetListAttachRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "Inquiry/getListAttach", inquiryGetListReq, callBack);
    }

    /**
     * Line items of one inquiry, keyed by the same InquiryGetListReq used for attachments, info
     * and contact calls.
     */
    public static void inquiryGetListItem(BaseActivity activity, InquiryGetListReq inquiryGetListReq, final BaseCallBack<InquiryGetListItemBeanRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "Inquiry/getListItem", inquiryGetListReq, callBack);
    }

    /**
     * Inquiry details parsed as PreviewInquiryGetInfoRes, from Mall/Inquiry/getInfo.
     */
    public static void inquiryGetInfo(BaseActivity activity, InquiryGetListReq inquiryGetListReq, final BaseCallBack<PreviewInquiryGetInfoRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "Inquiry/getInfo", inquiryGetListReq, callBack);
    }

    /**
     * Contact details for an inquiry, from Mall/Inquiry/getContactInfo.
     */
    public static void inquiryGetContactInfo(BaseActivity activity, InquiryGetListReq inquiryGetListReq, final BaseCallBack<ContactsBeanRes> callBack){
        BaseActivity baseActivity = DeviceConfig.context instanceof BaseActivity ? (BaseActivity) DeviceConfig.context : null;
        NetUtil.sendPost(baseActivity, FLAG + "Inquiry/getContactInfo", inquiryGetListReq, callBack);
    }

    public static void buyerList(Context context, BuyerListReq buyerListReq, final BaseCallBack<BuyerListRes> callBack) {
        // From here the host is derived from the method's own argument: a BaseActivity is passed
        // on, and any other Context becomes null.
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/buyer/list", buyerListReq, callBack);
    }

    public static void employeeGet(final BaseActivity activity, final BaseCallBack<EmployeeGetRes> callBack){
        // Unlike every other method here, the path is a complete URL rather than a relative path;
        // the caller's activity is the host and there is no body.
        NetUtil.sendPost(activity, "https://203.0.113.10/employee/get", null, callBack);
    }

    /**
     * Reads the current user's inquiry role from App/inquiry/getInquiryUserRole with no request
     * body.
     */
    public static void getInquiryUserRole(Context context, final BaseCallBack<InquiryUserRoleRes> callBack) {
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/inquiry/getInquiryUserRole", null, callBack);
    }

    /**
     * Posts the preview request to App/inquiry/sku_list and parses the reply as InquirtUpOrderRes.
     */
    public static void inquirySkuList(Context context, SubMitPreviewReq subMitPreviewReq, final BaseCallBack<InquirtUpOrderRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/inquiry/sku_list", subMitPreviewReq, callBack);
    }

    /**
     * Requests a serial number from App/inquiry/createSerialNo; the reply has the same type as
     * inquiryGetInquiryNo's.
     */
    public static void createSerialNo(Context context, final BaseCallBack<InquiryGetInquiryRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/inquiry/createSerialNo", null, callBack);
    }

    /** 获取询单列表*/
    public static void inquiryList(Context context, InquiryListReq inquiryListReq, final BaseCallBack<InquiryListRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/inquiry/list", inquiryListReq, callBack);
    }

    /** 打印报价单*/
    public static void downQuotation(Context context, SubMitPreviewReq subMitPreviewReq, final BaseCallBack<UploadfileRes> callBack){
        // The reply is an UploadfileRes, the same type downFinalQuotation yields, so both are read
        // the same way.
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity, "App/Excelmanager/downQuotation", subMitPreviewReq, callBack);
    }

    /** 打印最终报价单*/
    public static void downFinalQuotation(Context context, SubMitPreviewReq subMitPreviewReq, final BaseCallBack<UploadfileRes> callBack){
        // Same request bean and response type as downQuotation; only the endpoint differs.
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "App/Excelmanager/downFinalQuotation", subMitPreviewReq, callBack);
    }


    /**
     * The cart calls spell the Mall/ prefix inline instead of using FLAG, which gives paths of the
     * same form as FLAG-built ones.
     */
    public static void shoppingcarList(Context context, ShoppingcarReq shoppingcarReq, final BaseCallBack<ShoppingcarListRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "Mall/Shoppingcar/list", shoppingcarReq, callBack);
    }

    /**
     * Adds to the cart with a ShoppingCreateReq; only a base response comes back.
     */
    public static void shoppingcarCreate(Context context, ShoppingCreateReq shoppingcarReq, final BaseCallBack<BaseRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "Mall/Shoppingcar/create", shoppingcarReq, callBack);
    }

    public static void shoppingcarDelete(Context context, ShoppingDeteleReq shoppingDeteleReq, final BaseCallBack<BaseRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "Mall/Shoppingcar/delete", shoppingDeteleReq, callBack);
    }

    /**
     * Reads logistics info with no body, parsed as MallEditUlogisticsRes; mallEditUlogistics
     * writes it.
     */
    public static void mallGetUlogisticsInfo(Context context, final BaseCallBack<MallEditUlogisticsRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "Mall/Mall/getUlogisticsInfo", null, callBack);
    }

    /**
     * Saves logistics info and gets back only BaseRes, unlike the read call's
     * MallEditUlogisticsRes.
     */
    public static void mallEditUlogistics(Context context, MallEditUlogisticsReq mallEditUlogisticsReq, final BaseCallBack<BaseRes> callBack){
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        NetUtil.sendPost(baseActivity,  "Mall/Mall/editUlogistics", mallEditUlogisticsReq, callBack);
    }

    /**
     * Posts to Mall/show_cat/getlist with the caller's activity as host;
     * SupplyDemandDao.categoryList uses the same path and types.
     */
    public static void categoryList(BaseActivity activity, CategoryListReq req, final BaseCallBack<CategoryListRes> callBack) {
        NetUtil.sendPost(activity, "Mall/show_cat/getlist", req, callBack);
    }
}
