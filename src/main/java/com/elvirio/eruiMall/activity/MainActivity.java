/*
 * Hosts the bottom-tab home screen. It supplies tab labels, icons and target activities to
 * BaseActivityGroup and guards the tabs that need a login. It keeps the IM unread badge current
 * from EventBus events and from onResume. The tab-change listener keeps currTab and preTab so it
 * can undo a switch: a switch is undone when the user is not logged in, and the middle tab opens
 * FindGoodsActivity instead of staying selected. The instance is published on MyApplication, and
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.elvirio.eruiMall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.elvirio.base.activity.BaseActivityGroup;
import com.elvirio.base.bean.api.user.MyCartCountRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.T;
import com.elvirio.base.util.UtilBar;
import com.elvirio.base.widget.RedPointView;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

/**
 * 首页
 */
public class MainActivity extends BaseActivityGroup {
    public static final int TOTAL_PAGE = 3;

    /**
     * Index of the last tab accepted by the listener; a blocked switch goes back to it.
     */
    private int currTab;
    /**
     * Stays -1 until the first cart-count request succeeds.
     */
    public int cartCount = -1;
    /**
     * Tag of the last tab kept selected; tab "2" returns to it after opening its activity.
     */
    private String preTab = "0";
    private UtilBar ultimateBar;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Step counter for the guide dialog; it goes 0 to 1 on the first tap and is reset to 0 when
     * the dialog closes.
     */
    private int currIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseUtil.changeAppLanguage(this);
        super.onCreate(savedInstanceState);
        ultimateBar = new UtilBar(this);
        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.base_title_bar_bg));
        //注册
        EventBus.getDefault().register(this);
        MyApplication.getInstance().mainActivity = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(final String tabId) {

                // 未登录时不能切换到这些页签，回到原页签
                if (("2".equals(tabId) || "3".equals(tabId) || "4".equals(tabId))
                        && !MyUtils.isLoginDeal(MainActivity.this)) {
                    getTabHost().setCurrentTab(currTab);
                    return;
                }


                // This value is computed for tabs "0" and "1" but is not read afterwards.
                final boolean isShowSearchTitle = "0".equals(tabId) || "1".equals(tabId) ;
                currTab = getTabHost().getCurrentTab();

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "注册");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
                // Tag "2" never stays selected: the host switches back to preTab and starts
                // FindGoodsActivity. This re-selection fires the listener again, with the earlier
                // tag.
                if ("2".equals(tabId)) {//发布
                    TabHost tabs = getTabHost();
                    tabs.setCurrentTabByTag(preTab);
                    Intent intent = new Intent(MainActivity.this, FindGoodsActivity.class);
                    startActivity(intent);
                } else {
                    // Any other accepted tab becomes the one that tag "2" returns to.
                    preTab = tabId;
                }
            }
        });

        SystemPreferences.getBoolean(BaseConstants.KEY_IS_OVER_GUIDE, false);
    }

    @Override
    protected void onDestroy() {
        //解除注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String[] initTabText() {
        return getResources().getStringArray(R.array.main_tab);
    }

    @Override
    public int[] initTabImgId() {
        // The icon array and the class array below use the same order as R.array.main_tab, one
        // entry per tab.
        return new int[]{R.drawable.selecotor_tab_home,
                R.drawable.selecotor_tab_category,
                R.drawable.selecotor_tab_more_products,
                R.drawable.selecotor_tab_rfq,
                R.drawable.selecotor_tab_my};
    }

    @Override
    public Class[] initTargetClass() {
        return new Class[]{GoodsListActivity.class,
                CategoryActivity.class,
                FindGoodsActivity.class, //发布
                RFQActivity.class,
                MyActivity.class};
    }

    /**
     * Called on the main thread by EventBus for each unread-count event posted while the activity
     * is registered.
     */
    public void onEventMainThread(T.RefreshUnReadMsgCountEvent event) {
        refreshShowCount(event.getCount());
    }

    private void refreshShowCount(long count) {
        RedPointView tv_im_count = findViewById(R.id.tv_im_count);

        if (tv_im_count != null) {
            // Logged-out users always see 0, whatever count is passed in.
            tv_im_count.setCount(!MyUtils.isLogin() ? 0 : count);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the IM total again on every resume, so the badge is current even if events were
        // missed while paused.
        refreshShowCount(RongIM.getInstance().getTotalUnreadCount());
    }


    /**
     * 刷新入驻商标志
     */
    private void refreshRole() {
        View layout_search_title = getTitleView().findViewById(R.id.layout_search_title);
        View iv_top_left = getTitleView().findViewById(R.id.iv_top_left);
        if (iv_top_left != null) {

            String userRole = SystemPreferences.getString(BaseConstants.USER_ROLE);
            // The role string is split on commas and field index 3 is compared with "1". A
            // non-empty role with fewer than four fields makes the index lookup throw.
            boolean isHidden = !TextUtils.isEmpty(userRole) && "1".equals(userRole.split(",")[3]);
            iv_top_left.setVisibility(isHidden ? View.GONE : View.VISIBLE);

            if (layout_search_title != null) {
                // When the left icon is hidden, the search title gets a left padding of
                // default_padding; otherwise the padding is 0.
                layout_search_title.setPadding(isHidden ? getResources().getDimensionPixelSize(R.dimen.default_padding) : 0, 0, 0, 0);
            }
        }
    }

    /**
     * 显示发布
     */
    private void showPublishDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleAnim);
        dialog.setContentView(R.layout.publish_supply_demand);
        dialog.findViewById(R.id.img_dimss_pupdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //发布供应
        dialog.findViewById(R.id.tv_publish_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JumpUtil.jumpToWebView(MainActivity.this, T.WebUrl.SEND_SUPPLY);
            }
        });
        //发布需求
        dialog.findViewById(R.id.tv_publish_demand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JumpUtil.jumpToWebView(MainActivity.this, T.WebUrl.SEND_DEMAND);
            }
        });
        Window window = dialog.getWindow();
        // Touching outside closes the dialog, and the window is stretched to fill the screen.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    public void refreshCartCount() {
        refreshCartCount(null);
    }

    public void refreshCartCount(final BaseCallBack callBack) {
        // Does nothing when logged out, and callBack is then never called.
        if (MyUtils.isLogin()) {
            UserDao.myCartCount(new BaseCallBack<MyCartCountRes>() {
                @Override
                public void onSuccess(MyCartCountRes res) {
                    cartCount = res.getCartCount();
                    // The fetched count is stored in cartCount and drawn as the badge on tab index
                    // 3 before the optional callback runs.
                    setTabRedPointCount(3, cartCount);
                    if (callBack != null) {
                        callBack.onSuccess(cartCount);
                    }
                }
            });
        }
    }

    private void showGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_guide);
        final View bg_guide = dialog.findViewById(R.id.bg_guide);

        final ImageView iv_img_guide = dialog.findViewById(R.id.iv_img_guide);

        final ImageView view = dialog.findViewById(R.id.iv_ope_guide_btn);
        bg_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap: currIndex becomes 1, the overlay image is hidden and the background
                // switches to introduce2. Second tap: currIndex becomes 2, so it is reset to 0,
                // the dialog closes and KEY_IS_OVER_GUIDE is saved as true.
                currIndex++;
                if (currIndex < 2) {
                    if (currIndex == 1) {
                        iv_img_guide.setVisibility(View.GONE);
                        bg_guide.setBackgroundResource(R.mipmap.introduce2);
                    }
                } else {
                    currIndex = 0;
                    dialog.dismiss();
                    //保存已经看过向导页的标识
                    SystemPreferences.save(BaseConstants.KEY_IS_OVER_GUIDE, true);
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }
}
