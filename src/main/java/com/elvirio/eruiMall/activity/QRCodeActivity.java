/*
 * Shows the current user's profile card beside a QR code encoding the path passed in the
 * BaseIntentFlag.PATH intent extra. init fills the name, both avatars and the member level from
 * MyApplication's myInfoRes while the content view stays hidden and transparent. loadData then
 * renders the QR bitmap on a background thread at 40% of the display width, sets it on the UI
 * thread and only then reveals the content. The bitmap is kept in qrImage, so the "more" menu can
 * save it and onDestroy can recycle it.
 */
package com.elvirio.eruiMall.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.QRCodeUtil;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 二维码
 */
@ContentView(R.layout.activity_qrcode)
public class QRCodeActivity extends BaseActivity {

    @ViewInject(R.id.activity_base_content)
    private View activity_base_content;//整个对话框布局
    /**
     * 头像
     */
    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;
    /**
     * 用户名
     */
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    /**
     * 会员等级
     */
    @ViewInject(R.id.tv_partner_level)
    private TextView tv_partner_level;
    /**
     * 会员等级卡片
     */
    @ViewInject(R.id.img_grade_card)
    private ImageView img_grade_card;
    /**
     * 二维码
     */
    @ViewInject(R.id.iv_qrcode)
    private ImageView iv_qrcode;
    /**
     * 二维码头像
     */
    @ViewInject(R.id.qrcode_img_avatar)
    private ImageView qrcode_img_avatar;
    /**
     * Written on the worker thread and read on the UI thread; it stays null until generation
     * finishes.
     */
    private Bitmap qrImage;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        activity_base_content.setBackgroundColor(Color.TRANSPARENT);
        activity_base_content.setVisibility(View.GONE);
        // Lets a tap outside the window close the screen.
        setFinishOnTouchOutside(true);

        /**
         * 会员信息
         */
        if (MyApplication.getInstance().myInfoRes != null) {
            /**
             * 昵称
             */
            String nickName = MyApplication.getInstance().myInfoRes.getNickName();
            // Falls back to the user name when the nickname is null or empty.
            tv_username.setText(TextUtils.isEmpty(nickName) ? MyApplication.getInstance().myInfoRes.getUserName() : nickName);
            /**
             * 头像
             */
            ImageUtil.showAvatar(img_avatar, MyApplication.getInstance().myInfoRes.getAvatar());
            ImageUtil.showAvatar(qrcode_img_avatar, MyApplication.getInstance().myInfoRes.getAvatar());
            Integer level = MyApplication.getInstance().myInfoRes.getUserLevel();
            // Only positive levels index user_level_options, at level - 1; e.g. level 1 shows the
            // first entry plus the partner number and the wode_yinguan card, while any higher
            // level shows wode_huangguan.
            if (MyApplication.getInstance().myInfoRes.getUserLevel() != null && level != null && level > 0) {
                String[] partnerLevel = getResources().getStringArray(R.array.user_level_options);//类型
                tv_partner_level.setText(partnerLevel[level - 1] + "\t\tNO." + BaseUtil.formatNull(MyApplication.getInstance().myInfoRes.getPartnerNo()));
                img_grade_card.setVisibility(View.VISIBLE);
                img_grade_card.setImageResource(level == 1 ? R.mipmap.wode_yinguan : R.mipmap.wode_huangguan);

            } else {
                tv_partner_level.setText("");
                img_grade_card.setVisibility(View.GONE);
                // With no positive level, the grade card and the title bar's right button are both
                // hidden.
                getTitleBar().hideRightBtn();
            }
        }
    }

    @Event(R.id.iv_close_qr)
    private void iv_close_qrClick(View view) {
        finish();
    }

    /**
     * 二维码更多
     */
    @Event(R.id.iv_qr_more)
    private void iv_qr_moreClick(View view) {
        /**
         * 保存图片Dialog
         */
        final SelectDialog dialog = new SelectDialog(this, new String[]{getString(R.string.save_qrcode)});
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Saves whatever qrImage holds when the item is tapped, then shows the storage
                // path from BaseSystem.getImgPath in a long toast.
                BaseSystem.saveBitmap(qrImage);
                showToastLong(getString(R.string.save_img_tip, BaseSystem.getImgPath()));
            }
        });


    }

    @Override
    protected void loadData() {
        generQrCode();
    }

    /**
     * 生成二维码
     */
    private void generQrCode() {
        showProgress();
        // Computed on the UI thread before the thread starts; e.g. a 1080 px wide display gives a
        // 432 px QR image.
        final int size = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String shareUrl = getIntent().getStringExtra(BaseIntentFlag.PATH);
                qrImage = QRCodeUtil.createQRImage(shareUrl, size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_qrcode.setImageBitmap(qrImage);
                        // Revealing the content only after the bitmap is set keeps the dialog from
                        // appearing with an empty QR area.
                        activity_base_content.setVisibility(View.VISIBLE);// 二维码生成之后再显示弹框
                        hideProgress();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Recycles the bitmap and then clears the image view so it no longer draws a recycled
        // bitmap; this is skipped if generation never finished.
        if (qrImage != null) {
            qrImage.recycle();
            qrImage = null;
            iv_qrcode.setImageBitmap(null);
        }
        super.onDestroy();
    }
}
