/*
 * Static helpers that build explicit Intents for the app's screens, put extras on them under
 * BaseIntentFlag keys (plus two literal keys), and start them, or open RongIM conversations.
 * Overloads with fewer parameters fill in null, 0 or false and delegate to one full-parameter
 * form, so the extras each screen receives are set in one place. Several entry points act only
 * after MyUtils.isLoginDeal returns true. jumpToSdInfo picks a web page path and an operation from
 * groupPosition, the state and requestFlag, then ends in jumpToOrderInfo or jumpToWebView. The
 * class keeps no state.
 */
package com.elvirio.eruiMall.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.group.GroupInfo;
import com.elvirio.base.bean.api.main.EsproductListNewBean;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.bean.api.user.BigGoodsSpecificationBean;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseJumpUtil;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.CommentOrForwardActivity;
import com.elvirio.eruiMall.activity.SelectPhoneCodeActivity;
import com.elvirio.eruiMall.activity.FillInformationActivity;
import com.elvirio.eruiMall.activity.GoodsInfoActivity;
import com.elvirio.eruiMall.activity.GoodsListActivity;
import com.elvirio.eruiMall.activity.GroupDetailActivity;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MasterListActivity;
import com.elvirio.eruiMall.activity.NoteInfoActivity;
import com.elvirio.eruiMall.activity.OtherInfoActivity;
import com.elvirio.eruiMall.activity.PDFViewActivitry;
import com.elvirio.eruiMall.activity.RegisterActivity;
import com.elvirio.eruiMall.activity.SearchActivity;
import com.elvirio.eruiMall.activity.SelectAreaActivity;
import com.elvirio.eruiMall.activity.SelectClientActivity;
import com.elvirio.eruiMall.activity.SelectMemberActivity;
import com.elvirio.eruiMall.activity.ShareActivity;
import com.elvirio.eruiMall.activity.SubmitInquiryActivity;
import com.elvirio.eruiMall.activity.SubmitOrderActivity;
import com.elvirio.eruiMall.activity.SupplyDemandActivity;
import com.elvirio.eruiMall.activity.UserInfoActivity;
import com.elvirio.eruiMall.activity.WebViewActivity;
import com.elvirio.eruiMall.widget.rongfile.NewFileManagerActivity;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class JumpUtil {
    /**
     * Does nothing when the bean or its spu is null; otherwise the spu becomes the ID extra, the
     * whole bean travels as OBJ, and fromShopCar is false.
     */
    public static void jumpToGoodsInfo(Context context, EsproductListNewBean esproductListNewBean) {
        if (esproductListNewBean != null && esproductListNewBean.getSpu() != null){
            jumpToGoodsInfo(context, esproductListNewBean.getSpu(), esproductListNewBean, false);
        }
    }
    /**
     * Opens goods details from an spu alone, with a null OBJ and fromShopCar false.
     */
    public static void jumpToGoodsInfo(Context context, @NonNull String spu) {
        jumpToGoodsInfo(context, spu, null, false);
    }
    /**
     * Full form the other two delegate to: spu goes under ID, the optional bean under OBJ and the
     * shop-car flag under BOOLEAN.
     */
    public static void jumpToGoodsInfo(Context context, @NonNull String spu, EsproductListNewBean esproductListNewBean, boolean fromShopCar) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra(BaseIntentFlag.ID, spu);
        intent.putExtra(BaseIntentFlag.OBJ, esproductListNewBean);
        intent.putExtra(BaseIntentFlag.BOOLEAN, fromShopCar);
        context.startActivity(intent);
    }

    public static void jumpToGoodsList(Activity activity, GoodsListReq goodsListReq, String title, String categoryName) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, goodsListReq);
        intent.putExtra(BaseIntentFlag.NAME, categoryName);
        intent.putExtra(BaseIntentFlag.STR, categoryName);
        activity.startActivity(intent);
    }

    public static void jumpToShare(Activity activity) {
        jumpToShare(activity, null);
    }
    /**
     * goods may be null; the one-argument overload passes null under OBJ.
     */
    public static void jumpToShare(Activity activity, Goods goods) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, goods);
        activity.startActivity(intent);
    }

    /**
     * Runs only when MyUtils.isLoginDeal returns true. The target ID comes from BaseUtil.getImId
     * applied to ADMIN_CUSTOMER_SERVER, and the title comes from a string resource.
     */
    public static void jumpToAdminChat(Activity activity) {
        if (MyUtils.isLoginDeal(activity))
            jumpToChat(activity, Conversation.ConversationType.PRIVATE, BaseUtil.getImId(BaseConstants.ADMIN_CUSTOMER_SERVER), activity.getString(R.string.admin_customer_server));
    }

    /**
     * Common exit for every chat helper here. A null context, a null type or an empty target
     * returns silently, so callers get no error when an ID could not be built.
     */
    public static void jumpToChat(Context context, Conversation.ConversationType type, String targetUserName, String title) {
        if (context == null || TextUtils.isEmpty(targetUserName) || type == null)
            return;

        RongIM.getInstance().startConversation(context, type, targetUserName, title);
    }
    /**
     * groupInfo must be non-null because it is dereferenced at once. The IM group ID combines the
     * group id, type and owner name through BaseUtil.getImId before the GROUP conversation opens.
     */
    public static void jumpToGroupChat(Context context, GroupInfo groupInfo) {
        String imGroupId = groupInfo.getId();
        String groupImId = BaseUtil.getImId(imGroupId, groupInfo.getType(), groupInfo.getOwnName());
        jumpToChat(context, Conversation.ConversationType.GROUP, groupImId, groupInfo.getDisplayName());
    }
    /**
     * The caller supplies the IM ID itself. Unlike jumpToGroupChat, no conversion through
     * BaseUtil.getImId happens here.
     */
    public static void jumpToGroupDetail(Context context, String groupImId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(BaseIntentFlag.TARGET_USER_NAME, groupImId);
        context.startActivity(intent);
    }

    /**
     * The phone number is turned into an IM user ID by BaseUtil.getImId; if that yields an empty
     * ID, jumpToChat returns without opening anything.
     */
    public static void jumpToPrivateChat(Context context, String phone, String name) {
        jumpToChat(context, Conversation.ConversationType.PRIVATE, BaseUtil.getImId(phone), name);
    }

    public static void jumpToSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The chosen customer comes back through onActivityResult under the caller's requestCode.
     */
    public static void jumpToSelectCustomer(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectClientActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The overloads below fill unused slots with 0, null or false, and all of them end in the
     * eight-argument form.
     */
    public static void jumpToWebView(Activity activity, String path) {
        jumpToWebView(activity, path, 0);
    }
    /**
     * The title overload launches with request code 0.
     */
    public static void jumpToWebView(Activity activity, String path, String title) {
        jumpToWebView(activity, path, 0, 0, null, 0, false, title);
    }
    public static void jumpToWebView(Activity activity, String path, int requestCode) {
        jumpToWebView(activity, path, requestCode, 0, null, 0, false, null);
    }
    public static void jumpToWebView(Context context, String path, int requestCode, long id, int operation) {
        jumpToWebView(context, path, requestCode, id, null, operation, false, null);
    }
    /**
     * Builds the extras with generateWebViewBundle. An Activity context launches for a result with
     * requestCode, while any other Context starts the page normally and the requestCode is
     * dropped.
     */
    public static void jumpToWebView(Context context, String path, int requestCode, long id, String str,
                                     int operation, boolean fromOrderInfo, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = generateWebViewBundle(path, id, str, operation, fromOrderInfo, title);
        intent.putExtras(bundle);
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }
    /**
     * operation is stored under TYPE and fromOrderInfo under BOOLEAN. Every key is written even
     * when its value is null or 0.
     */
    public static Bundle generateWebViewBundle(String path, long id, String str, int operation, boolean fromOrderInfo, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseIntentFlag.PATH, path);
        bundle.putLong(BaseIntentFlag.ID, id);
        bundle.putString(BaseIntentFlag.STR, str);
        bundle.putInt(BaseIntentFlag.TYPE, operation);
        bundle.putBoolean(BaseIntentFlag.BOOLEAN, fromOrderInfo);
        bundle.putString(BaseIntentFlag.TITLE, title);
        return bundle;
    }

    /**
     * Routes by file extension, compared on the lower-cased URL so that ".PDF" and ".pdf" both
     * match. Images open the big-image viewer at index 0, PDFs open PDFViewActivitry, the listed
     * document types open the Office viewer page, and anything else opens the raw URL in the web
     * view. A null or empty URL is only logged.
     */
    public static void jumpToOnlineFile(Activity activity, String title, String fileUrl) {
        Logger.i("fileUrl:" + fileUrl);
        if (TextUtils.isEmpty(fileUrl))
            return;

        if (fileUrl.toLowerCase().endsWith(".jpg") || fileUrl.toLowerCase().endsWith(".jpeg")
                || fileUrl.toLowerCase().endsWith(".png") || fileUrl.toLowerCase().endsWith(".bmp")
                || fileUrl.toLowerCase().endsWith(".gif"))
            BaseJumpUtil.jumpToBigImg(activity, 0, fileUrl);
        else if (fileUrl.toLowerCase().endsWith(".pdf")) {
            // PDFs keep the raw URL under PATH and the caller's title under TITLE.
            Intent intent = new Intent(activity, PDFViewActivitry.class);
            intent.putExtra(BaseIntentFlag.TITLE, title);
            intent.putExtra(BaseIntentFlag.PATH, fileUrl);
            activity.startActivity(intent);
        } else if (fileUrl.toLowerCase().endsWith(".txt") || fileUrl.toLowerCase().endsWith(".doc")
                || fileUrl.toLowerCase().endsWith(".docx") || fileUrl.toLowerCase().endsWith(".wps")
                || fileUrl.toLowerCase().endsWith(".ppt") || fileUrl.toLowerCase().endsWith(".pptx")
                || fileUrl.toLowerCase().endsWith(".xls") || fileUrl.toLowerCase().endsWith(".xlsx")) {
            // Office documents are shown through the online Office viewer
            if ("preview".equals("release"))
                fileUrl = fileUrl.replace("uat-image.example", "uat-image.example:8000");
            // Example: a URL ending in "a b.doc" is encoded so the space becomes "+" and each "/"
            // becomes "%2F", then appended to URL_HEAD_OFFICE. If encoding fails, the unprefixed
            // URL is still opened.
            try {
                // The URL is encoded as the src parameter. The catch exists only because encode
                // declares the exception; UTF-8 is always supported.
                fileUrl = BaseConstants.URL_HEAD_OFFICE + URLEncoder.encode(fileUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            jumpToWebView(activity, fileUrl, title);
        } else
            jumpToWebView(activity, fileUrl, title);
    }

    public static void jumpToSelectPhoneCode(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectPhoneCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * isFromIdentity is passed under BOOLEAN.
     */
    public static void jumpToLogin(Activity activity, boolean isFromIdentity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(BaseIntentFlag.BOOLEAN, isFromIdentity);
        activity.startActivity(intent);
    }

    /**
     * Reuses RegisterActivity; the BOOLEAN extra set to true is the only extra.
     */
    public static void jumpToResetPassword(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(BaseIntentFlag.BOOLEAN, true);
        activity.startActivity(intent);
    }

    /**
     * Only the enum ordinal is sent, so the receiver gets a position number. Reordering the
     * AreaType constants changes which type is opened. currentType must be non-null.
     */
    public static void jumpToSelectArea(Activity activity, Enum<SelectAreaActivity.AreaType> currentType, int selectAreaRequest) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        intent.putExtra(BaseIntentFlag.TYPE, currentType.ordinal());
        activity.startActivityForResult(intent, selectAreaRequest);
    }

    public static void jumpToSelectMember(Activity activity, int flag, int requestCode, List memberList) {
        jumpToSelectMember(activity, flag, requestCode, memberList, null);
    }
    /**
     * flag travels under OBJ, and requestCode is also copied into TYPE so the receiving screen can
     * see which request it serves. groupId may be null, as the four-argument overload passes.
     */
    public static void jumpToSelectMember(Activity activity, int flag, int requestCode, List memberList, String groupId) {
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, flag);
        intent.putExtra(BaseIntentFlag.TYPE, requestCode);
        intent.putExtra(BaseIntentFlag.ID, groupId);
        // For a non-null list whose class is not Serializable, this cast throws
        // ClassCastException; a null list passes.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) memberList);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Same layout as jumpToSelectMember but without the flag or group ID: requestCode goes under
     * TYPE and the list under OBJ_LIST.
     */
    public static void jumpToMasterList(Activity activity, int requestCode, List memberList) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra(BaseIntentFlag.TYPE, requestCode);
        intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) memberList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * title goes under TITLE, flagInt under TYPE and supplydemandFlag under FLAG.
     */
    public static void jumpToSupplyDemandActivity(Activity activity, String title, int flagInt, int supplydemandFlag) {
        Intent intent = new Intent(activity, SupplyDemandActivity.class);
        intent.putExtra(BaseIntentFlag.TITLE, title);
        intent.putExtra(BaseIntentFlag.TYPE, flagInt);
        intent.putExtra(BaseIntentFlag.FLAG, supplydemandFlag);
        activity.startActivity(intent);
    }

    /**
     * 跳转下单页面
     */
    public static void jumpToSubmitOrder(Activity activity, Serializable list, boolean ifCart, int resultflag) {
        // Order-placement launch of SubmitOrderActivity. Unlike jumpToOrderInfo, no PATH extra is
        // set; ifCart goes under BOOLEAN.
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ_LIST, list);
        intent.putExtra(BaseIntentFlag.BOOLEAN, ifCart);
        activity.startActivityForResult(intent, resultflag);
    }

    /**
     * Shares SubmitOrderActivity with jumpToSubmitOrder and follows the same Activity-or-not rule
     * as jumpToWebView, so requestCode matters only when context is an Activity.
     */
    public static void jumpToOrderInfo(Context context, long orderId, int orderState, int position, int flag, int requestCode) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra(BaseIntentFlag.PATH,1);//订单详情模式
        intent.putExtra(BaseIntentFlag.STATE, orderState);
        intent.putExtra(BaseIntentFlag.ID, orderId);
        intent.putExtra(BaseIntentFlag.POSITION, position);
        intent.putExtra(BaseIntentFlag.FLAG, flag);

        if (context instanceof Activity)
            ((Activity)context).startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    /**
     * Chooses between order details and a web page. The ORDER type goes to jumpToOrderInfo with
     * request code 11. Otherwise requestFlag selects the MY or VERIFY rules, and any other
     * requestFlag opens nothing because the switch has no default.
     */
    public static void jumpToSdInfo(Context context, int groupPosition, long sdId, int supplydemandSate, int requestFlag,
                                    @Nullable int position, @Nullable Goods goods, Integer demandIsComplete) {
        if (groupPosition == T.SdType.ORDER) {
            JumpUtil.jumpToOrderInfo(context, sdId, supplydemandSate, position, requestFlag, 11);
        } else {
            String path;
            int operation = 0;
            switch (requestFlag) {
                // A SUPPLY entry in OVER state opens nothing. Otherwise DEMAND uses DEMAND_INFO
                // and every other type uses DEVICE_INFO. CLOSED maps to CLOSE and every other
                // state to INFO, and fromOrderInfo is true only for WAIT_VERIFY. For example,
                // DEMAND in CLOSED state opens DEMAND_INFO with CLOSE and false.
                case T.SdFlag.MY:
                    if (groupPosition == T.SdType.SUPPLY && supplydemandSate == T.SdState.OVER)
                        return;

                    if (groupPosition == T.SdType.DEMAND)
                        path = T.WebUrl.DEMAND_INFO;
                    else
                        path = T.WebUrl.DEVICE_INFO;
                    if (supplydemandSate == T.SdState.CLOSED)
                        operation = T.SdOperate.CLOSE;
                    else
                        operation = T.SdOperate.INFO;
                    jumpToWebView(context, path, 11, sdId, null, operation, supplydemandSate == T.SdState.WAIT_VERIFY, null);
                    break;
                // In ING state the SUPPLY type picks WAIT_VERIFY_SUPPLY when demandIsComplete is
                // null or 0 and EDIT_SUPPLY otherwise. DEMAND picks EDIT_DEMAND, and other types
                // pick EDIT_SUPPLY. operation stays 0 in these branches.
                case T.SdFlag.VERIFY:
                    if (supplydemandSate == T.SdState.ING) {
                        if (groupPosition == T.SdType.SUPPLY) {
                            if (demandIsComplete == null || demandIsComplete == 0) {
                                path = T.WebUrl.WAIT_VERIFY_SUPPLY;
                            } else
                                path = T.WebUrl.EDIT_SUPPLY;
                        } else if (groupPosition == T.SdType.DEMAND) {
                            path = T.WebUrl.EDIT_DEMAND;
                        } else {
                            path = T.WebUrl.EDIT_SUPPLY;
                        }
                    } else if (supplydemandSate == T.SdState.OVER && groupPosition == T.SdType.SUPPLY) {
                        path = T.WebUrl.WAIT_VERIFY_SUPPLY;
                    } else {
                        if (groupPosition == T.SdType.DEMAND)
                            path = T.WebUrl.DEMAND_INFO;
                        else
                            path = T.WebUrl.DEVICE_INFO;

                        // A state matching none of these cases leaves operation at 0.
                        switch (supplydemandSate) {
                            case T.SdState.WAIT_VERIFY:
                                operation = T.SdOperate.VERIFY;
                                break;
                            case T.SdState.CLOSED:
                                operation = T.SdOperate.CLOSE;
                                break;
                            case T.SdState.OVER:
                                operation = T.SdOperate.VERIFY_INFO;
                                break;
                        }
                    }
                    // This overload passes no str, fromOrderInfo false and no title, unlike the MY
                    // branch.
                    jumpToWebView(context, path, 11, sdId, operation);
                    break;
            }
        }
    }

    public static void jumpToUserInfo(Context context, UserBasic userBasic) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, userBasic);
        context.startActivity(intent);
    }

    /**
     * Forward, comment, note and profile screens open only when MyUtils.isLoginDeal returns true;
     * otherwise nothing is launched here.
     */
    public static void jumpToForward(Activity activity, Topic topic, int requestCode) {
        if (MyUtils.isLoginDeal(activity)) {
            Intent intent = new Intent(activity, CommentOrForwardActivity.class);
            intent.putExtra(BaseIntentFlag.OBJ, topic);
            activity.startActivityForResult(intent, requestCode);
        }
    }
    /**
     * The comment type is sent as its ordinal under TYPE, so reordering the CommentIdType
     * constants changes its meaning. type must be non-null.
     */
    public static void jumpToComment(Activity activity, CommentOrForwardActivity.CommentIdType type, long commentId, long topicUserId, String commentName, int requestCode) {
        if (MyUtils.isLoginDeal(activity)) {
            Intent intent = new Intent(activity, CommentOrForwardActivity.class);
            intent.putExtra(BaseIntentFlag.TYPE, type.ordinal());
            intent.putExtra(BaseIntentFlag.ID, commentId);
            intent.putExtra(BaseIntentFlag.USER_ID, topicUserId);
            intent.putExtra(BaseIntentFlag.NAME, commentName);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void jumpToNoteInfo(Activity activity, long topicId, int requestCode) {
        if (MyUtils.isLoginDeal(activity)) {
            Intent intent = new Intent(activity, NoteInfoActivity.class);
            intent.putExtra(BaseIntentFlag.ID, topicId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * followStatus defaults to 0 and is sent under TYPE.
     */
    public static void jumpToOtherInfo(Activity activity, long userId) {
        jumpToOtherInfo(activity, userId, 0);
    }
    public static void jumpToOtherInfo(Activity activity, long userId, int followStatus) {
        if (MyUtils.isLoginDeal(activity)) {
            Intent intent = new Intent(activity, OtherInfoActivity.class);
            intent.putExtra(BaseIntentFlag.USER_ID, userId);
            intent.putExtra(BaseIntentFlag.TYPE, followStatus);
            activity.startActivity(intent);
        }
    }

    public static void jumpToVistorsOrFans(Activity activity, int type) {
    }

    /**
     * Launches the file picker with request code 100 only when
     * PermissionCheckUtil.requestPermissions returns true for both storage permissions. On false,
     * nothing starts here.
     */
    public static void jumpToImFileManager(Activity activity) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionCheckUtil.requestPermissions(activity, permissions)) {
            Intent intent = new Intent(activity, NewFileManagerActivity.class);
            activity.startActivityForResult(intent,100);
        }
    }

    /**
     * The spec list is wrapped in a BigGoodsSpecificationBean so it travels as one OBJ extra; the
     * request code is fixed at 1.
     */
    public static void jumpToSubmitInquiry (Activity activity, List<GoodsSpecification> newSpecList) {
        BigGoodsSpecificationBean bigGoodsSpecificationBean = new BigGoodsSpecificationBean();
        bigGoodsSpecificationBean.setTransferGoodsDataList(newSpecList);
        Intent intent = new Intent(activity, SubmitInquiryActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ,bigGoodsSpecificationBean);
        activity.startActivityForResult(intent,1);
    }

    /**
     * Uses the literal keys "FillString" and "Sub_delivery_Pay_contacts" rather than
     * BaseIntentFlag constants, so the receiver has to read exactly these strings. requestCode is
     * both an extra and the result code.
     */
    public static void jumpToFillInfomationActivity (FragmentActivity fragmentActivity, int requestCode, InquirtUpOrderReq orderReq) {
        Intent intent = new Intent(fragmentActivity, FillInformationActivity.class);
        intent.putExtra("FillString",requestCode);
        intent.putExtra("Sub_delivery_Pay_contacts",orderReq);
        fragmentActivity.startActivityForResult(intent,requestCode);
    }
}
