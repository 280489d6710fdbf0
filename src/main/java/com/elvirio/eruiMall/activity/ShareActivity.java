/*
 * Shows a share sheet at the bottom of the screen that shares either a product passed in the
 * intent or a partner invitation link through Umeng. loadData reads the product. When there is
 * one, startShare checks a permission, and share() runs either at once or from
 * onRequestPermissionsResult after every requested permission is granted. share() fills the
 * platform row with one button per configured platform. Each button builds and starts a Umeng
 * ShareAction whose callbacks show and hide progress and report the outcome. The copy-link and
 * QR-code buttons use sharePartnerNoUrl, which share() sets only when there is no product.
 */
package com.elvirio.eruiMall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.common.GetTextInfoReq;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_share)
public class ShareActivity extends BaseActivity {
    @ViewInject(R.id.tv_share_title)
    private TextView tv_share_title;
    @ViewInject(R.id.layout_partner_ope)
    private View layout_partner_ope;
    @ViewInject(R.id.layout_share_platform)
    private LinearLayout layout_share_platform;

    private Goods goods;
    /**
     * Indexed in step with share_medias and the share_platform_options string array, so entry i of
     * each describes the same button. All three must keep the same order, and these arrays need at
     * least as many entries as the string array.
     */
    private int[] iconResId = {
            R.drawable.umeng_socialize_facebook,
            R.drawable.vk_icon,
            R.drawable.umeng_socialize_google,

            R.drawable.umeng_socialize_twitter,
            R.drawable.umeng_socialize_sms,

            R.drawable.umeng_socialize_gmail,
            R.drawable.umeng_socialize_linkedin,
            R.drawable.umeng_socialize_qq,
            R.drawable.umeng_socialize_qzone,

            R.drawable.umeng_socialize_sina,
            R.drawable.umeng_socialize_wechat,
            R.drawable.umeng_socialize_wxcircle,

            R.drawable.umeng_socialize_whatsapp,
            R.drawable.umeng_socialize_line
    };
    private SHARE_MEDIA[] share_medias = {
            SHARE_MEDIA.FACEBOOK,
            SHARE_MEDIA.VKONTAKTE,
            SHARE_MEDIA.GOOGLEPLUS,
            SHARE_MEDIA.TWITTER,
            SHARE_MEDIA.SMS,
            SHARE_MEDIA.EMAIL,
            SHARE_MEDIA.LINKEDIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,

            SHARE_MEDIA.SINA,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,

            SHARE_MEDIA.WHATSAPP,
            SHARE_MEDIA.LINE,
    };
    /**
     * Built in share() from the stored partner number and the current language; stays null while a
     * product is shared.
     */
    private String sharePartnerNoUrl;// 邀请合作伙伴时的分享url
    /**
     * Null for product shares; used only as the title of the invite card.
     */
    private String shareTitle; // 分享的title
    private String shareTextInfo; // 分享的文本

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;//显示在底部
        getWindow().setAttributes(params);

        setFinishOnTouchOutside(true);//为true表示点击activity以外的区域会关闭activity。

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any progress still showing when the activity resumes, for example after returning
        // from a share.
        hideProgress();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //判断权限是否全部开启
        boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(this, requestCode, permissions, grantResults);
        // When every permission is granted, the deferred share() runs; otherwise the platform row
        // is not built.
        if (isOpenPermission) { // 全部开启
            share();
        }
    }

    private void startShare() {
        // Asks for the PER_SELECT_PHOTO permission group with request code 0. A true result lets
        // share() run now; otherwise it waits for onRequestPermissionsResult.
        boolean isHasPermission = PermissionUtil.applyPermission(this, PermissionUtil.PER_SELECT_PHOTO, 0);
        if (isHasPermission)
            share();
    }


    /**
     * 其他分享
     */
    private void share() {

        // Product shares show the goods title and hide the partner copy and QR row; invites show
        // that row.
        tv_share_title.setText(goods != null ? R.string.title_share_goods : R.string.tv_invitepartner);
        layout_partner_ope.setVisibility(goods != null ? View.GONE : View.VISIBLE);

        String[] share_platform_options = getResources().getStringArray(R.array.share_platform_options);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Cleared first so each call rebuilds the row from the start.
        layout_share_platform.removeAllViews();

        if (goods == null) { // 邀请合作伙伴
            // The stored partner number goes through formatNull, and the link carries it as id
            // along with the current language as lang.
            String partnerNo = BaseUtil.formatNull(SystemPreferences.getString(BaseConstants.PARTNER_NO));
            sharePartnerNoUrl = "https://h5.example/registrationMobile.html?lang=" + BaseUtil.getCurrentLanguage(this) + "&id=" + partnerNo;
        }
        // One button per platform label; for example, label 0 gets the first icon and
        // SHARE_MEDIA.FACEBOOK.
        for (int i = 0; i < share_platform_options.length; i++) {

            TextView tvPlatform = (TextView) inflater.inflate(R.layout.item_share_platform, null);
            tvPlatform.setText(share_platform_options[i]);
            tvPlatform.setCompoundDrawablesWithIntrinsicBounds(0, iconResId[i], 0, 0);

            // Copied into a final local so each click listener keeps its own button's platform.
            final SHARE_MEDIA share_media = share_medias[i];
            tvPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareAction action = new ShareAction(ShareActivity.this).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showProgress();
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            hideProgress();
                            // WhatsApp and Google+ get no success toast; every other platform
                            // does.
                            if (!(SHARE_MEDIA.WHATSAPP.equals(share_media)
                                    || SHARE_MEDIA.GOOGLEPLUS.equals(share_media)
                                    )) {
                                showToastLong(R.string.success_share);
                            }

                        }

                        @Override
                        public void onError(final SHARE_MEDIA share_media, final Throwable throwable) {
                            // A null throwable only hides progress, with no toast and no log.
                            if (throwable == null) {
                                hideProgress();
                                return;
                            }
                            Logger.e(throwable, throwable.getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    String msg = throwable.getMessage();

                                    // No toast appears when the message is empty, contains "2002"
                                    // or "2000", or equals "ShareFailednull" ignoring case;
                                    // progress is still hidden at the end.
                                    boolean isShow = !TextUtils.isEmpty(msg) && !msg.contains("2002") && !msg.contains("2000");
                                    if (isShow && !TextUtils.isEmpty(msg) && !"ShareFailednull".equalsIgnoreCase(msg)) {
                                        // Messages containing "2008" get fail_no_app. Those
                                        // containing "2003" get error_request_many if they also
                                        // contain "403", and error_connect_server otherwise. Any
                                        // other message gets fail_share.
                                        if (msg.contains("2008")) {
                                            showToastLong(getString(R.string.fail_no_app));
                                        } else if (msg.contains("2003")) { // 请求异常
                                            showToastLong(getString(msg.contains("403") ? R.string.error_request_many : R.string.error_connect_server));
                                        } else {
                                            showToastLong(R.string.fail_share);
                                        }
                                    }
                                    hideProgress();
                                }
                            });
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            hideProgress();
                        }
                    });

                    if (goods != null) {
                        // 商品详情链接
                        String shareBaseUrl = "https://h5.example/device.html?lang=" + BaseUtil.getCurrentLanguage(ShareActivity.this) + "&id=";
                        // Example: goods id 7 with language en gives
                        // device.html?lang=en&id=7&type=1.
                        String goodsInfoUrl = shareBaseUrl + goods.getGoodsId() + "&type=1";
                        // These platforms get a web card with a title, an image thumbnail and a
                        // description. Other platforms get the description text followed by the
                        // link as one string.
                        if (share_media == SHARE_MEDIA.QQ
                                || share_media == SHARE_MEDIA.FACEBOOK
                                || share_media == SHARE_MEDIA.FACEBOOK_MESSAGER
                                || share_media == SHARE_MEDIA.WEIXIN
                                || share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                                ) {
                            UMWeb web = new UMWeb(goodsInfoUrl);
                            web.setTitle(goods.getTitle());//标题
                            web.setThumb(new UMImage(ShareActivity.this, goods.getImgUrl()));  //缩略图
                            web.setDescription(getString(R.string.tip_share_goods, getString(R.string.my_app_name)));//描述

                            action.withMedia(web);
                        } else {
                            action.withText(getString(R.string.tip_share_goods, getString(R.string.my_app_name)) + goodsInfoUrl);
                        }
                    } else {
                        // Invite shares use a card only for QQ and the Facebook variants, so
                        // WeChat gets plain text here, unlike product shares.
                        if (share_media == SHARE_MEDIA.QQ
                                || share_media == SHARE_MEDIA.FACEBOOK
                                || share_media == SHARE_MEDIA.FACEBOOK_MESSAGER) {
                            UMWeb web = new UMWeb(sharePartnerNoUrl);
                            web.setTitle(shareTitle);//标题
                            web.setThumb(new UMImage(ShareActivity.this, R.mipmap.ic_logo));  //缩略图
                            web.setDescription(shareTextInfo);//描述

                            action.withMedia(web);
                        } else {
                            action.withText(shareTextInfo + sharePartnerNoUrl);
                        }
                    }


                    // Starts the share; the outcome arrives through the listener above.
                    action.share();
                }
            });

            layout_share_platform.addView(tvPlatform);
        }

    }


    /***
     * 邀请合作伙伴时，复制链接
     */
    @Event(R.id.tv_copy_url)
    private void tv_copy_urlClick(View v) {
        // Does nothing until share() has built the invite link, so product shares never copy
        // anything.
        if (!TextUtils.isEmpty(sharePartnerNoUrl)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, sharePartnerNoUrl));
            showToast(R.string.success_copy);
        }
    }

    /***
     * 邀请合作伙伴时，生成二维码
     */
    @Event(R.id.tv_share_qrcode)
    private void tv_share_qrcodeClick(View v) {
        // Passes sharePartnerNoUrl as the PATH extra, which is null if no invite link has been
        // built yet.
        startActivity(new Intent(this, QRCodeActivity.class)
                .putExtra(BaseIntentFlag.PATH, sharePartnerNoUrl)
        );
    }

    /***
     * 取消分享
     */
    @Event(R.id.tv_cancel_share)
    private void tv_cancel_shareClick(View v) {
        finish();
    }


    @Override
    protected void loadData() {

        // A Goods extra selects product mode. The invite text fields are cleared, and the
        // permission check leads to share().
        goods = (Goods) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        if (goods != null) {
            shareTitle = null;
            shareTextInfo = null;
            startShare();
        } else {
            GetTextInfoReq req = new GetTextInfoReq();
            req.setType(1);
            req.setCountryCode("");
        }
    }

    /**
     * 分享返回后交给友盟处理，并隐藏进度
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        hideProgress();
    }


}
