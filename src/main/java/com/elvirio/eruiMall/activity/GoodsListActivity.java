/*
 * Shows a product list in one of two modes, picked in initTitle from whether the intent carries a
 * GoodsListReq: a home mode with a banner carousel header and a search box that fades in as the
 * banner scrolls away, or a search or category result mode with a fixed filter bar and an unread
 * chat-message badge. init builds the adapters, layout manager, scroll and refresh listeners.
 * loadData and pull-to-refresh feed getData, which keeps the shared page counter and goodsList in
 * step with each server response. A toggle button swaps between a two-column grid and a
 * single-column list while keeping the scroll position, and the filter screen's result restarts
 * the query from page 1.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.goodsinfo.ImageInfo;
import com.elvirio.base.bean.api.main.EsproductListNewBean;
import com.elvirio.base.bean.api.main.EsproductListNewReq;
import com.elvirio.base.bean.api.main.EsproductListNewRes;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.T;
import com.elvirio.base.widget.RedPointView;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.HeaderAndFooterWrapper;
import com.elvirio.eruiMall.adapter.RecyclerGoodsAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.DeviceUtils;
import com.elvirio.eruiMall.util.GoodsUtil;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MutiItemDecoration;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.widget.CycleViewPager;
import com.elvirio.eruiMall.widget.ViewFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.orhanobut.logger.Logger;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_goods_list)
public class GoodsListActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to take back a changed query from the goods filter
     * screen.
     */
    private static final int TO_GOODS_FILTER = 1; //跳转到商品筛选
    /**
     * Column count for every GridLayoutManager this screen creates, both in init and when
     * switching back from list mode.
     */
    public static final int NUM_COLUMN = 2;
    @ViewInject(R.id.recycler_goods)
    private PullToRefreshRecyclerView mRecyclerView;
    @ViewInject(R.id.top_layout_goods_list)
    private FrameLayout top_layout_goods_list;
    @ViewInject(R.id.tv_home_search_value)
    private RelativeLayout tv_home_search_value;
    @ViewInject(R.id.tv_home_linear)
    private RelativeLayout tv_home_linear;
    @ViewInject(R.id.tv_search_value)
    private TextView tv_search_value;

    /**
     * One-based page number; pulling down resets it to 1, pulling up increments it before getData
     * sends it.
     */
    private int page = 1;
    /**
     * Handed to the goods adapter on creation; getData clears it on page 1 and appends each page's
     * results to it, then notifies the adapters.
     */
    private List<EsproductListNewBean> goodsList = new ArrayList<>();
    private GoodsListReq intentReq; //传过来对象,分页即搜索关键字在此获取
    private View headerView;
    private RelativeLayout relayout_filter;
    private RecyclerGoodsAdapter goodsAdapter;
    private HeaderAndFooterWrapper<Goods> headerGoodsAdapter;
    /**
     * Chosen once in initTitle and read throughout to pick the header, refresh modes, event-bus
     * registration and badge behaviour.
     */
    private boolean isHome = true;//是否首页,否则就是搜索进入

    //融云IM
    @ViewInject(R.id.tv_im_count)
    private RedPointView tv_im_count;
    @ViewInject(R.id.iv_im_msg)
    private ImageView iv_im_msg;
    @ViewInject(R.id.iv_custom_server)
    private ImageView iv_custom_server;
    @ViewInject(R.id.layout_search_title)
    private   View layout_search_title;
    @ViewInject(R.id.img_switch)
    private ImageView img_switch;
    @ViewInject(R.id.fl_goods_list_filter)
    private FrameLayout fl_goods_list_filter;
    private String keyword;
    private String str_category;
    private String category;
    private View pageviewHeadView;
    @ViewInject(R.id.viewpager)
    private CycleViewPager viewpager;

    //内容数据
    private int[] mImages = new int[] {R.mipmap.banner01,R.mipmap.banner02,R.mipmap.banner03};
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ImageInfo> infos = new ArrayList<ImageInfo>();
    /**
     * Rebuilt from scratch on every getData call, so no field from an earlier query carries over.
     */
    private EsproductListNewReq esproductListNewReq;
    private LinearLayoutManager lvLayout;
    private GridLayoutManager gvLayout;
    @ViewInject(R.id.tv_goods_two)
    public TextView tv_goods_two;
    @ViewInject(R.id.tv_goods_three)
    public TextView tv_goods_three;
    @Override
    protected String initTitle() {
        // Reads all entry parameters and returns null, so no title text is supplied to the base
        // activity.
        Intent intent = getIntent();
        /**
         * 通过此值实现多个界面跳转至一个界面的功能
         * 例如:1.搜索-输入关键字---->商品列表
         *     2.类目-选中类目---->商品列表
         * */
        intentReq = (GoodsListReq) intent.getSerializableExtra(BaseIntentFlag.OBJ);

        // Non-empty str_category makes getData send a filtered query; without it only paging
        // fields are sent.
        str_category = intent.getStringExtra(BaseIntentFlag.NAME);
        // When this extra equals "category", getData queries by category number taken from the
        // request's keyword instead of by keyword.
        category = intent.getStringExtra("category");
        if (intentReq == null) {
            isHome = true;
            intentReq = new GoodsListReq();
        } else {
            isHome = false;
        }
        // The page size matches the pagesize getData sends. Sort is cleared on every entry.
        intentReq.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
        intentReq.setSort(null);
        return null;
    }

    @Override
    protected void init() {
        // The goods adapter is wrapped so header views can sit above the products; the wrapper is
        // what gets attached to the RecyclerView.
        goodsAdapter = new RecyclerGoodsAdapter(this, goodsList);
         headerGoodsAdapter = new HeaderAndFooterWrapper<>(goodsAdapter);
        if (isHome) {
            mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            pageviewHeadView = LayoutInflater.from(this).inflate(R.layout.activity_head_goodspageview, null);
            x.view().inject(this, pageviewHeadView);
            headerGoodsAdapter.addHeaderView(pageviewHeadView); //添加轮播图
            // The carousel is looked up as a fragment after injecting the header, and initialize
            // fills it with the banner images.
            viewpager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.viewpager);
            initialize();
            // Home starts with pull-up paging only; the first successful load in getData then sets
            // the mode from whether results came back.
            mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        }
        //需要加上setAdapter,记得需要在setLayoutManager之后
        mRecyclerView.getRefreshableView().setLayoutManager(gvLayout = new GridLayoutManager(this, NUM_COLUMN));
        if (!isHome) {
            BaseUtil.setMessageBarColor(this);
            tv_home_search_value.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            headerView = inflater.inflate(R.layout.header_goods_list, null);

            //商品筛选栏
            View topFilterView = inflater.inflate(R.layout.header_goods_list, null);
            x.view().inject(this, topFilterView);
            relayout_filter = topFilterView.findViewById(R.id.relayout_filter);
            top_layout_goods_list.removeAllViews();
            top_layout_goods_list.addView(topFilterView);
            headerGoodsAdapter.addHeaderView(headerView);
            //商品筛选
            x.view().inject(this, fl_goods_list_filter);
            // A category entry leaves the search field's text as it is; only keyword entries show
            // their keyword there.
            if(category==null){
            tv_search_value.setText(intentReq.getKeyword());
            }
            GoodsUtil.loadSearchTitle(this, headerView);
        }
        //分割线
        mRecyclerView.getRefreshableView().addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL, DeviceUtils.dp2px(this, 20), false));
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                getData(false);
            }
        });

        //融云客服(只在搜索结果页开通)
        if (!isHome) {
            getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            top_layout_goods_list.setVisibility(View.VISIBLE);

            // Focus goes to the fixed bar, and the event-bus registration lets onEventMainThread
            // update the badge; onDestroy unregisters under the same !isHome check.
            top_layout_goods_list.setFocusable(true);
            top_layout_goods_list.requestFocus();
            EventBus.getDefault().register(this);
        } else {
            // Reports how far the pull header is stretched; the home search box shows only when it
            // is fully closed (height 0).
            mRecyclerView.setPullHeaderScrollListener(new PullToRefreshRecyclerView.PullHeaderHeightListener() {
                @Override
                public void pullHeaderHeight(int value) {
                    //滚动到顶部
                    if (value==0) {
                        tv_home_search_value.setVisibility(View.VISIBLE);
                    } else {
                        tv_home_search_value.setVisibility(View.GONE);
                    }
                }
            });


            mRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // During the first 150dp of banner scroll the bar's alpha follows the
                    // distance, e.g. with 150dp = 300px and the banner top at -150px, alpha is
                    // 0.5; past 150dp it is fully opaque.
                    if (getHeaderScroll() <= BaseUtil.dip2px(GoodsListActivity.this, 150)) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                float alpha = (float) getHeaderScroll() / BaseUtil.dip2px(GoodsListActivity.this, 150);
                                tv_home_linear.setAlpha(alpha);
                                if (alpha > 0) {
                                    tv_home_linear.setVisibility(View.VISIBLE);
                                } else {
                                    tv_home_linear.setVisibility(View.GONE);
                                }
                            }
                        };
                        handler.postAtTime(runnable, 300);
                    } else {
                        tv_home_linear.setAlpha(1);
                        tv_home_linear.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Loads the user profile with the stored token and buyer id, without a progress dialog,
        // and on success saves the agent id under USER_AGENT.
        String token = SystemPreferences.getString(BaseConstants.USER_TOKEN);
        String buyer_id = SystemPreferences.getString(BaseConstants.BUYER_ID);
        MyInfoReq req = new MyInfoReq();
        req.setToken(token);
        req.setBuyer_id(buyer_id);
        UserDao.myInfo(GoodsListActivity.this, false, req,new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes res) {
                SystemPreferences.save(BaseConstants.USER_AGENT, res.getData().getAgent_id());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, using RongIM's total
        // unread count.
        refreshShowCount(RongIM.getInstance().getTotalUnreadCount());
    }

    /**
     * 滚动距离
     */
    public int getScollYDistance() {
        // Estimates the vertical scroll as rows above the first visible one times its height,
        // minus its top; e.g. position 3, height 200px, top -50px gives 650px, which assumes equal
        // row heights.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        Logger.e("getTop..........." + firstVisiableChildView.getTop());
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    //融云IM
    private void refreshShowCount(long count) {
        // The badge exists only on the result screen; a logged-out user always sees zero.
        if (tv_im_count == null || isHome) {
            return;
        }
        count = MyUtils.isLogin() ? count : 0;
        tv_im_count.setCount(count);
    }

    /**
     * Called on the main thread through the event-bus registration made in init, carrying a new
     * unread count.
     */
    public void onEventMainThread(T.RefreshUnReadMsgCountEvent event) {
        refreshShowCount(event.getCount());
    }

    @Override
    protected void onDestroy() {
        // Unregisters only in the mode that registered in init.
        if (!isHome) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //搜索结果标题
    private void initSeachTitle() {
        // Styles the result title bar, shows the customer-service icon, sets the message icon and
        // badge colours, and shows the keyword unless the entry was by category.
        layout_search_title.setBackgroundColor(getResources().getColor(R.color.base_title_bar_bg));
        iv_custom_server.setVisibility(View.VISIBLE);
        iv_im_msg.setImageResource(R.mipmap.toubu_huise_xiaoxi);
        tv_im_count.setBackgroundResource(R.drawable.shape_red_bg_point);
        tv_im_count.setTextColor(Color.WHITE);
        if(category==null){
        tv_search_value.setText(intentReq.getKeyword());
        }
    }

    @Event(R.id.iv_top_left)
    private void iv_top_leftClick(View view) {
        onBackPressed();
    }


    /**
     * One handler serves the search fields, three shortcut items, the layout toggle and the type
     * label, dispatched by view id.
     */
    @Event({R.id.tv_home_search_value, R.id.tv_goods_one, R.id.tv_goods_two,
            R.id.tv_goods_three, R.id.img_switch, R.id.tv_home_linear_value,R.id.tv_type,R.id.tv_search_value})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_search_value:
            case R.id.tv_home_linear_value:
            case R.id.tv_search_value:
                // Each search field, on home or result screen, opens the search screen.
                JumpUtil.jumpToSearch(this);
                break;

            case R.id.tv_goods_one:
                // Each shortcut opens a new result screen for a fixed keyword.
                jumpGoodsListActivity("KANGSHIELD");
                break;
            case R.id.tv_goods_two:
                jumpGoodsListActivity("Mud pump");
                break;
            case R.id.tv_goods_three:
                jumpGoodsListActivity("Cylinder liner");
                break;
            case R.id.img_switch:
                // GridLayoutManager extends LinearLayoutManager, so this cast works in both
                // display modes.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager();
                //获取第一个可见view
                View topView = layoutManager.getChildAt(0);
                int lastOffset = 0;
                int lastPosition = 0;
                if (topView != null) {
                    //获取与该view的顶部的偏移量
                    lastOffset = topView.getTop();
                    //得到该View的数组位置
                    lastPosition = layoutManager.getPosition(topView);
                }
                // Flipping isGv before replacing the manager decides which manager and toggle icon
                // the new mode gets.
                goodsAdapter.isGv = !goodsAdapter.isGv;
                if (goodsAdapter.isGv) {
                    img_switch.setBackgroundResource(R.mipmap.erui_filter_one);
                    gvLayout = new GridLayoutManager(this, NUM_COLUMN);
                    mRecyclerView.getRefreshableView().setLayoutManager(gvLayout);
                }else{
                    img_switch.setBackgroundResource(R.mipmap.erui_filter_two);
                    lvLayout = new LinearLayoutManager(this);
                    mRecyclerView.getRefreshableView().setLayoutManager(lvLayout);
                }
                // Re-attaching the wrapped adapter makes the RecyclerView rebuild its item views
                // under the new manager.
                mRecyclerView.getRefreshableView().setAdapter(headerGoodsAdapter);
                // Restores the saved row and offset, e.g. position 5 with top -40px gives
                // scrollToPositionWithOffset(5, -40); at position 0 no scroll is restored.
                if (lastPosition > 0) {
                    //让它滚动到之前的位置
                    ((LinearLayoutManager) mRecyclerView.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
                }
                break;
            case R.id.tv_type:
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sousuojieguoye_xuanzhong_xiala, 0);
                ((TextView) view).setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * Passes both the request object and the keyword as NAME, so the new screen opens in result
     * mode and, with no "category" extra, getData searches by that keyword.
     */
    private void jumpGoodsListActivity(String keyword) {
        GoodsListReq req = new GoodsListReq();
        req.setKeyword(keyword);
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, req);
        intent.putExtra(BaseIntentFlag.NAME,keyword);
        startActivity(intent);
    }

    /**
     * First load after init always starts at page 1 with the progress indicator.
     */
    @Override
    protected void loadData() {
        refreshData();
    }

    /**
     * Restarts paging; used for the first load and after the filter screen returns.
     */
    private void refreshData() {
        page = 1;
        getData(true);
    }

    private void getData(boolean isShowProgress) {
        // intentReq keeps the current page in step even though the request actually sent is
        // esproductListNewReq.
        intentReq.setPage(page);
        esproductListNewReq = new EsproductListNewReq();

        // Three cases: category entry sends the category number with lang "en"; keyword entry
        // sends str_category as keyword; home sends paging fields only.
        if(str_category!=null&&str_category.length()>0){
            if(category!=null&&category.equals("category")){
                esproductListNewReq.setShow_cat_no(intentReq.getKeyword());
                esproductListNewReq.setLang("en");
                esproductListNewReq.setCurrent_no(page);
                esproductListNewReq.setPagesize(BaseConstants.DEFAULT_PAGE_SIZE);
            }else {
                esproductListNewReq.setKeyword(str_category);
                esproductListNewReq.setCurrent_no(page);
                esproductListNewReq.setPagesize(BaseConstants.DEFAULT_PAGE_SIZE);
            }
        }else {
            esproductListNewReq.setCurrent_no(page);
            esproductListNewReq.setPagesize(BaseConstants.DEFAULT_PAGE_SIZE);
        }

        showProgress();
        InquiryDao.esproductListNew(this, isShowProgress, esproductListNewReq,new BaseCallBack<EsproductListNewRes>() {
            @Override
            public void onSuccess(EsproductListNewRes res) {
                // Shows the home search box again once data arrives.
                if (isHome) {
                    tv_home_search_value.setVisibility(View.VISIBLE);
                }
                hideProgress();
                List<EsproductListNewBean> pageList = res.getData();
                // Ends the refresh animation before the list contents change.
                mRecyclerView.onRefreshComplete();
                // A first page replaces the list and re-attaches the adapter; later pages only
                // append.
                if (page == 1) {
                    goodsList.clear();
                    mRecyclerView.getRefreshableView().setAdapter(headerGoodsAdapter);
                }
                if (pageList != null) {
                    goodsList.addAll(pageList);
                }
                // A search with no results hides the list and filter bar; the !isHome check
                // matters because relayout_filter is set only in result mode.
                if (goodsList.isEmpty() && !isHome) {
                    mRecyclerView.setVisibility(View.GONE);
                    relayout_filter.setVisibility(View.GONE);
                }
                if (headerGoodsAdapter != null) {
                    headerGoodsAdapter.notifyDataSetChanged();
                }
                if (goodsAdapter != null) {
                    goodsAdapter.notifyDataSetChanged();
                }
                // The empty view, if present in the layout, shows a text chosen by mode and is
                // visible only while goodsList is empty.
                View layout_empty = findViewById(R.id.layout_empty);
                if (layout_empty != null) {
                    TextView tv_my_empty_view = layout_empty.findViewById(R.id.tv_my_empty_view);
                    tv_my_empty_view.setText(isHome ? R.string.no_text : R.string.empty_tip_search);
                    layout_empty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // An empty page ends paging: home keeps pull-down only (PULL_FROM_START), results
                // disable pulling; otherwise home allows both directions and results allow
                // pull-up.
                if (isHome) {
                    mRecyclerView.setMode((pageList == null || pageList.isEmpty()) ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                } else {
                    mRecyclerView.setMode((pageList == null || pageList.isEmpty()) ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // The base callback handles the error first, then the shared helper gets the
                // current page and list to reset the refresh state.
                BaseUtil.dealPageLoadFail(page, mRecyclerView);
                hideProgress();
            }
        });
    }

    /**
     * A filter result replaces the whole query and category name and restarts from page 1; a
     * missing data intent changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case TO_GOODS_FILTER:
           if(data!=null){
               intentReq =  (GoodsListReq) data.getSerializableExtra(BaseIntentFlag.OBJ);
               str_category=(String) data.getSerializableExtra(BaseIntentFlag.NAME);
               refreshData();
           }
           break;
        }
    }
    /**
     * For the three banners this builds five views: last, first, second, third, first again, so
     * the carousel can wrap both ways; it then enables cycling, auto-advance with a 2000 interval,
     * and a centred indicator.
     */
    public void initialize() {
        for(int i = 0;i<mImages.length;i++){
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setLocalImag(mImages[i]);
            infos.add(imageInfo);
        }
        views.add(ViewFactory.getImageView(this,null,infos.get(infos.size()-1).getLocalImag()));
        for(int i = 0;i<infos.size();i++){
            views.add(ViewFactory.getImageView(this,null,infos.get(i).getLocalImag()));
        }
        views.add(ViewFactory.getImageView(this,null,infos.get(0).getLocalImag()));
        viewpager.setCycle(true);
        viewpager.setData(views,infos,null);
        viewpager.setWheel(true);
        viewpager.setTime(2000);
        viewpager.setIndicatorCenter();
    }

    /**
     * Returns how far the banner header has scrolled up as a positive value, e.g. top -120px gives
     * 120; in result mode there is no banner, so it is 0.
     */
    private int getHeaderScroll() {
        int firstItemTop = 0;
        if (null == pageviewHeadView) {
            return 0;
        } else {
            firstItemTop = pageviewHeadView.getTop();
            return Math.abs(firstItemTop);
        }
    }
}
