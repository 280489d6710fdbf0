/*
 * Shows one product, named by the ID extra of the starting intent, as a single list: an inflated
 * header holds the image banner and detail texts, the rows are the product's specifications, and a
 * footer closes the list. init binds the header and footer views, sets up the adapter and scroll
 * listener, and requests the first specification page, while loadData fetches the banner images
 * and the details. Specifications pile up page by page in one shared list that also carries each
 * row's check mark and count. Checked rows go either to the cart or, through a token refresh and a
 * role check, to the inquiry screen, whose returned selections are merged back by SKU.
 */
package com.elvirio.eruiMall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.goodsinfo.DetailsInclud;
import com.elvirio.base.bean.api.goodsinfo.GoodsInfoReq;
import com.elvirio.base.bean.api.goodsinfo.GoodsInfoRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecificationReq;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecificationRes;
import com.elvirio.base.bean.api.goodsinfo.ImageInfo;
import com.elvirio.base.bean.api.goodsinfo.LoopImageReq;
import com.elvirio.base.bean.api.goodsinfo.LoopImageRes;
import com.elvirio.base.bean.api.goodsinfo.ShoppingCreateReq;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.user.BigGoodsSpecificationBean;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.GlideImageLoader;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.TableAdapter;
import com.elvirio.eruiMall.dao.GoodsInfoDao;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.DeviceUtils;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.specification_layout)
public class GoodsInfoActivity extends BaseActivity {

    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.tv_min_number_txt)
    private TextView tv_min_number_txt;
    @ViewInject(R.id.tv_shipment_cycle_txt)
    private TextView tv_shipment_cycle_txt;
    @ViewInject(R.id.tv_shipment_txt)
    private TextView tv_shipment_txt;
    @ViewInject(R.id.tv_name_txt)
    private TextView tv_name_txt;
    @ViewInject(R.id.tv_echnical_parameter)
    private TextView tv_echnical_parameter;
    @ViewInject(R.id.tv_execute_norm)
    private TextView tv_execute_norm;
    @ViewInject(R.id.tv_goods_introduction)
    private TextView tv_goods_introduction;
    @ViewInject(R.id.product_img)
    private ImageView product_img;
    @ViewInject(R.id.tv_warranty)
    private TextView tv_warranty;

    @ViewInject(R.id.tv_specifications_title)
    private TextView tv_specifications_title;
    @ViewInject(R.id.tv_details_title)
    private TextView tv_details_title;
    @ViewInject(R.id.details_layout)
    private LinearLayout details_layout;
    @ViewInject(R.id.lv_specifications)
    private ListView lv;
    @ViewInject(R.id.ll_top_btn)
    private LinearLayout ll_top_btn;
    @ViewInject(R.id.ll_specifitcations_btn)
    private LinearLayout ll_specifitcations_btn;

    @ViewInject(R.id.left_btn_linear)
    private LinearLayout left_btn_linear;

    @ViewInject(R.id.details_visiable)
    private LinearLayout details_visiable;
    @ViewInject(R.id.ll_top_titlebar)
    private TextView ll_top_titlebar;

    @ViewInject(R.id.btn_add_inquiry_bottom)
    private Button btn_add_inquiry_bottom;
    @ViewInject(R.id.btn_bottom)
    private LinearLayout btn_bottom;

    /**
     * Request code for the inquiry screen that agents open in getInquiryReplace.
     */
    public static final int TO_INQUIRY_DATA = 0x01;
    /**
     * Static, so it holds the details last loaded by any instance; setImageview reads it rather
     * than its parameter, which is the same object when called from showDetails.
     */
    private static DetailsInclud includ;
    private int head_details;
    private List<ImageInfo> imageList;
    private String brandJson;
    private String brandName;
    private String spuString;
    private String picUrl;
    private boolean isShowImage;//判断详情的是否显示的小图片
    private TableAdapter tableAdapter;
    /**
     * Index of the expanded row in the adapter's data, -1 when none; list positions are shifted
     * down by one for the header before being stored here.
     */
    private int mExpandedMenuPos = -1;
    /**
     * Every loaded specification, with the user's check marks and counts; allList refers to this
     * same list.
     */
    private List<GoodsSpecification> specList = new ArrayList<>();
    /**
     * Handed to the adapter at construction, then reused to collect the rows checked for an
     * inquiry.
     */
    private List<GoodsSpecification> newSpecList = new ArrayList<>();
    private String goodsId = "";
    private boolean isVisibleButtom = true;
    /**
     * Page number sent with the next specification request; starts at 1 and is raised before each
     * further page.
     */
    private int pageCount = 1;//分页
    private int requestedTotal;//the item total when the next page was last asked for
    private boolean isToBottom;//判断滑动到底部

    /**
     * Runs getInquiryReplace on the thread that created the activity once the employee token call
     * posts message 1.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one acted on; any other value does nothing.
            switch (msg.what) {
                case 1:
                    getInquiryReplace();
                    break;
            }
        }
    };

    private float down_x = 0f;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {
        // A missing extra leaves goodsId null, and that null then goes into every request.
        goodsId = getIntent().getStringExtra(BaseIntentFlag.ID);
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_goods_info, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.activity_goods_info_foot, null);
        // The header and footer are separate layouts, so their @ViewInject fields are bound by
        // injecting against each inflated view; both are added before setAdapter, which older
        // ListView versions require for header views.
        x.view().inject(this, headView);
        x.view().inject(this, footView);
        lv.addHeaderView(headView);
        lv.addFooterView(footView);

        // The adapter starts on newSpecList; loaded pages reach it later through updateListView.
        tableAdapter = new TableAdapter(this, newSpecList);
        lv.setAdapter(tableAdapter);
        lv.setOnItemClickListener(new OnListItemClickListenser());
        // The first page shows a progress indicator; later pages come from the scroll listener
        // without one.
        getData(true);


        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the list is scrolled past its top, the back button gives way to the
                // floating detail tabs and the bottom button bar; back at the top it is the
                // reverse. This runs only when the scroll state changes, not on every scroll step.
                int scrollY = getScrollY();
                Logger.e("........................" + scrollY);
                if (scrollY > 0) {
                    left_btn_linear.setVisibility(View.GONE);
                    details_visiable.setVisibility(View.VISIBLE);
                    btn_bottom.setVisibility(View.VISIBLE);
                } else {
                    left_btn_linear.setVisibility(View.VISIBLE);
                    details_visiable.setVisibility(View.GONE);
                    btn_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the header and footer as well. The next page loads when
                // exactly 20 items remain from the first visible one, for example 22 total with
                // the first visible at 2, or when the first visible position equals the total.
                // It is asked for once per total, so a repeated callback or an empty page asks no more.
                if (totalItemCount != requestedTotal && ((totalItemCount == (firstVisibleItem + 20)) || firstVisibleItem == totalItemCount)) {
                    requestedTotal = totalItemCount;
                    pageCount++;
                    getData(false);
                }
            }
        });

    }


    private void setDown(float down_x) {
    }

    private float getDown_x() {
        return down_x;
    }

    /**
     * Estimates the scrolled distance as the rows above the first visible one times that row's
     * height, plus how far it sticks out above the list, assuming equal heights: first visible
     * position 2, height 100, top -30 gives 230. The header counts as position 0, and a list with
     * no children gives 0.
     */
    public int getScrollY() {
        int i = 0;
        View c = lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        int top = c.getTop();

        i = -top + firstVisiblePosition * c.getHeight();

        return i;
    }

    /**
     * Computes the same value as getScrollY.
     */
    public int getScollYDistance() {
        int i = 0;
        View c = lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        int top = c.getTop();

        i = -top + firstVisiblePosition * c.getHeight();

        return i;
    }

    /**
     * Sends the banner image request and the details request one after the other without waiting;
     * each fills its own part of the screen when it answers.
     */
    @Override
    protected void loadData() {
        LoopImageReq req = new LoopImageReq();
        req.setSpu(goodsId);
        req.setAttach_type("BIG_IMAGE");
        GoodsInfoDao.getLoopImage(this, true, req, new BaseCallBack<LoopImageRes>() {
            @Override
            public void onSuccess(LoopImageRes res) {
                if (res != null && res.getData() != null && res.getData().size() > 0) {
                    imageList = res.getData();
                    // The first banner image's URL is kept as the picture for inquiry items. With
                    // no image there is no banner and no picture.
                    picUrl = imageList.get(0).getAttach_url();
                    viewPagerShow(imageList);
                }
            }
        });
        includ = new DetailsInclud();
        GoodsInfoReq goodsInfoReq = new GoodsInfoReq();
        goodsInfoReq.setLang("en");
        goodsInfoReq.setSpu(goodsId);
        goodsInfoReq.setStatus("VALID");
        // Only the details request shows the progress indicator, and its success hides it again.
        showProgress();
        GoodsInfoDao.getGoodsInfo(this, true, goodsInfoReq, new BaseCallBack<GoodsInfoRes>() {
            @Override
            public void onSuccess(GoodsInfoRes res) {
                hideProgress();
                if (res != null && res.getData() != null && res.getData().getEn() != null) {
                    // If the response has no details, the empty DetailsInclud created above is
                    // what reaches showDetails.
                    includ = res.getData().getEn();
                }
                showDetails(includ);
            }
        });

    }


    /**
     * 获取规格
     */
    public void getData(final boolean isShowProgress) {
        // Asks for page pageCount of this product's specifications, at most 100 rows per page.
        GoodsSpecificationReq req = new GoodsSpecificationReq();
        req.setLang("en");
        req.setSpec_type("0");
        req.setSpu(goodsId);
        req.setCurrent_no(pageCount);
        req.setPageSize(100);
        GoodsInfoDao.getGoodsSpec(this, isShowProgress, req, new BaseCallBack<GoodsSpecificationRes>() {
            @Override
            public void onSuccess(GoodsSpecificationRes res) {
                // A missing or empty page leaves the list as it is, but the scan below still runs.
                if (res != null) {
                    if (res.getData() != null) {
                        if (res.getData().size() > 0) {
                            // Pages accumulate in allList, the same list as specList, and the
                            // adapter shows it.
                            allList.addAll(res.getData());
                            tableAdapter.updateListView(allList);
                        }

                    }
                }
                // The largest min_order_qty of the loaded rows is shown, and the text changes only
                // on a new maximum: 5, 20, 10 shows 20. A value that is not numeric makes parseInt
                // throw. For exw_days, the last row's value wins.
                int maxOrder = 0;
                //获取最小包装量
                for (int i = 0; i < specList.size(); i++) {
                    // All rows loaded so far are scanned again after each page, so a later page
                    // can only raise the shown minimum order quantity.
                    int minOrder = Integer.parseInt(specList.get(i).getMin_order_qty());
                    if (minOrder > maxOrder) {
                        maxOrder = minOrder;
                        tv_min_number_txt.setText(String.valueOf(minOrder));
                    }
                    String exw_days = specList.get(i).getExw_days();
                    tv_shipment_cycle_txt.setText(exw_days);

                }
            }
        });

    }

    /**
     * Declared after specList, so its initializer sees that list, and allList is the same object,
     * not a copy.
     */
    private List<GoodsSpecification> allList = specList;


    /**
     * Keeps the images in their order; the banner gets these URLs with a Glide loader and starts.
     */
    public void viewPagerShow(List<ImageInfo> infos) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            imageUrls.add(infos.get(i).getAttach_url());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.start();
    }

    /**
     * 显示详情
     *
     * @param includ
     */
    private void showDetails(DetailsInclud includ) {
        brandJson = includ.getBrand();
        // The brand is a JSON-like string. Take the text after name": and trim it, then keep what
        // lies between its opening quote and the next quote. For example, {"name":
        // "Foo","id":1} becomes "Foo","id":1} and then Foo. Without a brand there is no name.
        if (brandJson != null) {
            String tempStr = brandJson.substring(brandJson.indexOf("name\":") + 6).trim();
            brandName = tempStr.substring(1, tempStr.indexOf("\"", 1));
        }

        // When there is no brand, brandName keeps its previous value, which is null at first.
        tv_shipment_txt.setText(brandName);
        tv_name_txt.setText(includ.getName());
        tv_echnical_parameter.setText(includ.getTech_paras());
        tv_execute_norm.setText(includ.getExe_standard());
        String description = includ.getDescription();
        // The lazy pattern takes everything from src= up to the first jpg after it, and the dot
        // before jpg matches any character; stripping src=" leaves the URL. For <img
        // src="a/b.jpg"> the match is src="a/b.jpg and the kept text is a/b.jpg.
        Pattern pattern = Pattern.compile("src=.*?.jpg");
        Matcher matcher = pattern.matcher(description == null ? "" : description);
        ArrayList<String> urlArrList = new ArrayList<>();
        while (matcher.find()) {
            Logger.e("........." + matcher.group());
            String s = matcher.group().replace("src=\"", "");
            urlArrList.add(s);
            // A field that is never set back to false, so once images have been found it stays
            // true.
            isShowImage = true;
        }
        setImageview(isShowImage, urlArrList);
        tv_warranty.setText(includ.getWarranty());
        // The SPU is kept for the cart request.
        spuString = includ.getSpu();

    }

    /**
     * 根据是否包含有图片显示不同的布局
     *
     * @param isShowImage
     * @param url
     */
    private void setImageview(boolean isShowImage, ArrayList<String> url) {
        // Only the first image URL is shown; without images the raw description text is shown
        // instead.
        if (isShowImage) {
            ImageUtil.showImg(product_img, url.get(0));
        } else {
            tv_goods_introduction.setText(includ.getDescription());
        }
    }

    @Event({R.id.left_btn_linear, R.id.tv_specifications_title, R.id.tv_details_title, R.id.img_top_back, R.id.ll_specifitcations_btn, R.id.tv_details_btn, R.id.btn_collection_inquiry_bottom, R.id.btn_stores_bottom, R.id.btn_add_inquiry_bottom})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.left_btn_linear:
            case R.id.img_top_back:
                finish();
                break;
            case R.id.tv_details_btn:
                // A first row is built and measured only to log its height. The jump uses
                // allList.size() as a list position, which counts the header as 0, and leaves that
                // row 20 dp below the top.
                final View view1 = tableAdapter.getView(0, null, lv);
                view1.measure(0, 0);
                final int item_height = view1.getMeasuredHeight();
                Logger.e("......................." + item_height);
                lv.setSelectionFromTop(allList.size(), DeviceUtils.dp2px(this, 20));
                break;
            case R.id.ll_specifitcations_btn:
                lv.setSelectionFromTop(1, DeviceUtils.dp2px(this, 160)); // 跳转到第1项显示,并且距离listView上方160dp
                break;
            case R.id.btn_collection_inquiry_bottom:
                if (MyUtils.isLoginDeal(this)) {
                    newSpecList.clear();
                    // Maps each checked row's SKU to its count; a repeated SKU keeps the last
                    // count.
                    Map<String, String> keyValue = new HashMap<String, String>();
                    for (int i = 0; i < specList.size(); i++) {
                        if (specList.get(i).isCheck()) {
                            keyValue.put(specList.get(i).getSku(),
                                    specList.get(i).getCount());
                        }
                    }
                    if (keyValue.size() == 0) {
                        showToast("Please select at least one commodity");
                        return;
                    }
                    ShoppingCreateReq shoppingCreateReq = new ShoppingCreateReq();
                    shoppingCreateReq.setBuyer_id(SystemPreferences
                            .getString(BaseConstants.BUYER_ID));
                    shoppingCreateReq.setType("0");
                    shoppingCreateReq.setSpu(spuString);
                    shoppingCreateReq.setSkus(keyValue);
                    InquiryDao.shoppingcarCreate(GoodsInfoActivity.this,
                            shoppingCreateReq, new BaseCallBack<BaseRes>() {
                                @Override
                                public void onSuccess(BaseRes res) {
                                    Toast.makeText(GoodsInfoActivity.this, "Add to cart successfully\uff01",
                                            Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    // After a successful add, a broadcast with action.GoodsCar
                                    // tells any registered receiver that the cart changed.
                                    intent.setAction("action.GoodsCar");
                                    sendBroadcast(intent);
                                }
                            });
                }
                break;
            case R.id.btn_stores_bottom:
                break;
            case R.id.btn_add_inquiry_bottom:
                // Each checked row gets the first banner image and the parsed brand name, which
                // are null if those requests have not answered yet, and is collected into
                // newSpecList for the inquiry screen.
                if (MyUtils.isLoginDeal(this)) {
                    newSpecList.clear();
                    for (int i = 0; i < specList.size(); i++) {
                        if (specList.get(i).isCheck()) {
                            specList.get(i).setPicUrl(picUrl);
                            specList.get(i).setBrand(brandName);
                            newSpecList.add(specList.get(i));
                        }
                    }
                    if (newSpecList == null || newSpecList.size() == 0) {
                        showToast("Please select at least one commodity");
                        return;
                    } else {
                        getReflashToken();
                    }

                }
                break;
        }
    }


    /**
     * Position 0 is the header, so one is subtracted. Tapping the expanded row collapses it and
     * tapping any other row expands that one instead: tapping position 3 expands index 2, and
     * tapping it again sets -1. A header tap gives -1, which also collapses.
     */
    private class OnListItemClickListenser implements
            AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            position = position - 1;
            if (position == mExpandedMenuPos) {
                mExpandedMenuPos = -1;
            } else {
                mExpandedMenuPos = position;
            }
            tableAdapter.setMexpandedMenuPos(mExpandedMenuPos);
            tableAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 获取所有新的Token
     */
    private void getReflashToken() {
        GetByBidReq bidReq = new GetByBidReq();
        bidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
        // With verify status 3 the seller token is saved and the employee tokens are fetched.
        // Message 1 is posted only when both tokens come back, and it leads on to
        // getInquiryReplace; otherwise nothing further opens. Any other status, or a failed call,
        // goes straight to the inquiry screen with newSpecList.
        UserDao.getByBid(this, bidReq, new BaseCallBack<GetByBidRes>() {
            @Override
            public void onSuccess(GetByBidRes res) {
                if (res.getData().getVerifyStatus() == 3) {
                    SystemPreferences.save(BaseConstants.SELL_TOKEN, res
                            .getData().getUserToken());
                    InquiryDao.employeeGet(GoodsInfoActivity.this, new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {
                            if (res.getData().getUserToken() != null
                                    && res.getData().getBossToken() != null) {
                                SystemPreferences
                                        .save(BaseConstants.INQUIRY_ERUITOKEN,
                                                res.getData()
                                                        .getBossToken());
                                SystemPreferences.save(
                                        BaseConstants.INQUIRY_AUTH,
                                        res.getData().getUserToken());
                                handler.sendEmptyMessage(1);
                            }

                        }
                    });

                } else {
                    JumpUtil.jumpToSubmitInquiry(GoodsInfoActivity.this, newSpecList);
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code,
                                  String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                JumpUtil.jumpToSubmitInquiry(GoodsInfoActivity.this, newSpecList);
            }
        });
    }

    private void getInquiryReplace() {
        InquiryDao.getInquiryUserRole(this, new BaseCallBack<InquiryUserRoleRes>() {
            @Override
            public void onSuccess(InquiryUserRoleRes res) {
                // Agents (is_agent equal to Y) get their ubid and the value 222 saved under
                // literal keys, then open the inquiry screen for a result so their edits return
                // through onActivityResult; other users go through JumpUtil instead.
                if (res.getData().getIs_agent() != null
                        && res.getData().getIs_agent().equals("Y")) {
                    //代理商：跳转代下单页面
                    String ubid = res.getData().getUb_id();
                    SystemPreferences.save("INQUIRY_UBID", ubid);
                    SystemPreferences.save("SALE_INQUIRY", 222);
                    BigGoodsSpecificationBean bigGoodsSpecificationBean = new BigGoodsSpecificationBean();
                    bigGoodsSpecificationBean.setTransferGoodsDataList(newSpecList);
                    Intent intent = new Intent(GoodsInfoActivity.this, SubmitInquiryActivity.class);
                    intent.putExtra(BaseIntentFlag.OBJ, bigGoodsSpecificationBean);
                    startActivityForResult(intent, TO_INQUIRY_DATA);
                } else {
                    //不是代理商
                    JumpUtil.jumpToSubmitInquiry(GoodsInfoActivity.this, newSpecList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 is checked, not the request code, and data is read without a null
        // check, so such a result must carry an intent.
        if (resultCode == 111) {
            BigGoodsSpecificationBean bigGoodsSpecificationBean = (BigGoodsSpecificationBean) data.getSerializableExtra(BaseIntentFlag.OBJ);
            List<GoodsSpecification> backList = bigGoodsSpecificationBean != null ? bigGoodsSpecificationBean.getTransferGoodsDataList() : null;
            if (bigGoodsSpecificationBean != null && backList != null && backList.size() > 0) {
                // Each loaded row whose SKU matches a returned row takes its check mark and count:
                // a row with SKU A, unchecked with count 1, becomes checked with 5 if A came back
                // checked with 5. Rows with no match keep their values.
                for (int x = 0; x < specList.size(); x++) {
                    for (int y = 0; y < backList.size(); y++) {
                        if (specList.get(x).getSku().equals(backList.get(y).getSku())) {
                            specList.get(x).setCheck(backList.get(y).isCheck());
                            specList.get(x).setCount(backList.get(y).getCount());
                        }
                    }
                }
                tableAdapter.updateListView(specList);
            }
        }
    }

    /**
     * Autoplay runs only while the activity is visible; it starts here and stops in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 结束轮播
        banner.stopAutoPlay();
    }
}
