/*
 * Static helpers for goods screens. fillGoods binds a product bean into a BaseGoodsHolder and
 * sizes the image for grid or list layout. loadSearchTitle wires one click listener to a search
 * header and hides the customer-service icon according to the stored user role. The two token
 * helpers fetch credentials asynchronously through the DAOs and write them to SystemPreferences,
 * which is the only state they share with the rest of the app.
 */
package com.elvirio.eruiMall.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.EsproductListNewBean;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.GoodsListActivity;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ViewInject;

public class GoodsUtil {
    //填充商品视图
    public static void fillGoods(final Activity activity, BaseGoodsHolder goodsHolder, EsproductListNewBean goods, boolean isGrid, int screenWidth, boolean isSup) {
        // A null bean leaves the holder untouched, so a recycled view keeps whatever it showed
        // before.
        if (goods != null) {
            ViewGroup.LayoutParams layoutParams = goodsHolder.iv_goods.getLayoutParams();
            // Two-column width is half of (screen minus 60dp), using integer division. E.g. 1080px
            // at density 3: (1080 - 180) / 2 = 450. The grid uses 450; the list uses 225.
            int wid = (screenWidth - DeviceUtils.dp2px(activity, 60.0F)) / 2;
            // Grid cells get the full half width and no divider; list rows get small left margins,
            // a visible divider and an image half that size.
            if (isGrid) {
                //不显示分割线
                goodsHolder.view_line.setVisibility(View.GONE);
                layoutParams.width = wid;
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this 6 is not scaled by screen density.
                params.setMargins(6, 0, 0, 0);
                goodsHolder.item_base_linearlayout.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.setMargins(6, 0, 0, 0);
                goodsHolder.item_b_l_linear.setLayoutParams(params2);
                goodsHolder.view_line.setVisibility(View.VISIBLE);
                // With the 450px example the list image is 450 / 2 = 225px.
                layoutParams.width = wid / 2;
            }
            // Height copies width, so the image area is always square in both layouts.
            layoutParams.height = layoutParams.width;
            goodsHolder.iv_goods.setLayoutParams(layoutParams);
            // FIT_XY stretches the picture to fill the square grid cell, while CENTER shows it at
            // its own size, unscaled, in the smaller list cell.
            goodsHolder.iv_goods.setScaleType(isGrid ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
            goodsHolder.iv_goods.setAdjustViewBounds(true);
            goodsHolder.tv_goods_name.setText(BaseUtil.formatNull(goods.getShow_name()));
            goodsHolder.tv_produce_num.setText(activity.getResources().getString(R.string.goods_item_tv_num) + goods.getSku_count());
            // getBrand() here and getImg() below are dereferenced directly, so the bean needs both
            // objects set.
            goodsHolder.tv_produce_date.setText(BaseUtil.formatNull(goods.getBrand().getName()));
            // The stored attach_url is relative; the files host from ServerHost.of is prefixed to
            // it to form the full image URL.
            ImageUtil.showImg(goodsHolder.iv_goods, ServerHost.of("http://files.example/") + goods.getImg().getAttach_url());
        }
    }

    //搜索title
    public static void loadSearchTitle(final Activity activity, View searchTitle) {
        // A single listener serves four views and switches on the view id. The back arrow only
        // finishes a GoodsListActivity, and clicks on the customer-service and message icons reach
        // the default branch and do nothing here.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_top_left:
                        if (activity instanceof GoodsListActivity) {
                            activity.finish();
                        }
                        break;
                    case R.id.tv_search_value:
                        JumpUtil.jumpToSearch(activity);
                        break;
                    default:
                        break;
                }
            }
        };
        View iv_custom_server = searchTitle.findViewById(R.id.iv_custom_server);
        if (activity instanceof GoodsListActivity) {
            String userRole = SystemPreferences.getString(BaseConstants.USER_ROLE);
            // The role is a comma-separated string whose fourth field (index 3) controls the icon,
            // e.g. "0,0,0,1" hides it and "0,0,0,0" shows it. A non-empty role needs at least four
            // fields or split() indexing throws. Outside GoodsListActivity the icon's visibility
            // is left as it is.
            iv_custom_server.setVisibility((!TextUtils.isEmpty(userRole) && "1".equals(userRole.split(",")[3])) ? View.GONE : View.VISIBLE);
        }
        searchTitle.findViewById(R.id.layout_search_title).setVisibility(View.VISIBLE);
        searchTitle.findViewById(R.id.iv_top_left).setOnClickListener(onClickListener);
        iv_custom_server.setOnClickListener(onClickListener);
        searchTitle.findViewById(R.id.tv_search_value).setOnClickListener(onClickListener);
        searchTitle.findViewById(R.id.iv_im_msg).setOnClickListener(onClickListener);
    }

    //刷新token
    public static boolean getReflashToken(final BaseActivity activity) {
        // Two chained requests: the buyer record is looked up by the stored buyer id, and only a
        // verifyStatus of 3 saves the sell token and goes on to fetch the inquiry tokens.
        GetByBidReq bidReq = new GetByBidReq();
        bidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
        UserDao.getByBid(activity, bidReq, new BaseCallBack<GetByBidRes>() {
            public void onSuccess(GetByBidRes result) {
                if (result.getData().getVerifyStatus() == 3) {
                    SystemPreferences.save(BaseConstants.SELL_TOKEN, result.getData().getUserToken());
                    InquiryDao.employeeGet(activity, new BaseCallBack<EmployeeGetRes>() {
                        public void onSuccess(EmployeeGetRes result) {
                            // Both tokens are saved together only when both are present, so the
                            // two inquiry keys are never updated one without the other.
                            if (result.getData().getUserToken() != null && result.getData().getBossToken() != null) {
                                SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, result.getData().getBossToken());
                                SystemPreferences.save(BaseConstants.INQUIRY_AUTH, result.getData().getUserToken());
                            }
                        }
                    });
                }
            }
        });
        // Returns false at once, before either callback has run, so the result says nothing about
        // whether the tokens were refreshed.
        return false;
    }

    //403时重新获取boss token和user token
    public static void reflashBossToken(BaseActivity baseActivity, int mErrorCode) {
        // Only a 403 code triggers the refetch; any other code returns without a request.
        if (mErrorCode == 403) {
            InquiryDao.employeeGet(baseActivity, new BaseCallBack<EmployeeGetRes>() {
                public void onSuccess(EmployeeGetRes result) {
                    if (result.getData().getUserToken() != null && result.getData().getBossToken() != null) {
                        SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, result.getData().getBossToken());
                        SystemPreferences.save(BaseConstants.INQUIRY_AUTH, result.getData().getUserToken());
                    }
                }
            });
        }
    }

    public static class BaseGoodsHolder {
        @ViewInject(R.id.iv_goods)
        public ImageView iv_goods;
        @ViewInject(R.id.tv_goods_name)
        public TextView tv_goods_name;
        @ViewInject(R.id.tv_produce_date)
        public TextView tv_produce_date;
        @ViewInject(R.id.tv_goods_count)
        public TextView tv_goods_count;//购物车数量
        @ViewInject(R.id.iv_add_count)
        public ImageView iv_add_count;//加号
        @ViewInject(R.id.iv_sub_count)
        public ImageView iv_sub_count;//减号
        @ViewInject(R.id.item_base_linearlayout)
        public LinearLayout item_base_linearlayout;//解决商品的间距
        @ViewInject(R.id.item_b_l_linear)
        public LinearLayout item_b_l_linear;
        @ViewInject(R.id.view_line)
        public View view_line;
        @ViewInject(R.id.tv_produce_num)
        public TextView tv_produce_num;
    }
}
