/*
 * Shows the user's inquiries in one pull-to-refresh list with three tabs: the first tab's list,
 * the inquiries with no quotes yet, and the finished quotations. Loading starts with a lookup by
 * buyer id. For verification status 3 it saves a sell token and fetches employee tokens, then the
 * handler runs a role check that may store sales mode (SALE_INQUIRY 222). initdata then picks an
 * adapter for the stored mode and loads data. Sales mode pages through inquiryList 20 at a time,
 * while other users get one unpaged list. Each response is split by quote status into the second
 * and third lists, and the tab flags set by clicks choose which list the adapter shows.
 */
package com.elvirio.eruiMall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryList;
import com.elvirio.base.bean.api.main.InquiryListReq;
import com.elvirio.base.bean.api.main.InquiryListRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.bean.api.user.InquiryGetListBean;
import com.elvirio.base.bean.api.user.InquiryGetListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyInquiryAdapter;
import com.elvirio.eruiMall.adapter.MySaleInquiryAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.MyUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * << 我要求购 >>
 */
@ContentView(R.layout.activity_supply_demand)
public class SupplyDemandActivity extends BaseActivity {

	@ViewInject(R.id.my_view_pager)
	public ViewPager viewpager;
	@ViewInject(R.id.default_lv1)
	public PullToRefreshListView default_lv1;
	@ViewInject(R.id.tv_listview1)
	public TextView tv_listview1;
	@ViewInject(R.id.tv_listview2)
	public TextView tv_listview2;
	@ViewInject(R.id.tv_listview3)
	public TextView tv_listview3;
	public String[] titleList;
	public int type = 1;
	public int flag=1;
	
	// 当前选中的tab
	private boolean currOne,currTwo,currThree;
	
	/**
	 * Only one of these adapters is created, chosen by subSale in initdata; the other stays null
	 * for the life of the screen.
	 */
	private MyInquiryAdapter myInquiryAdapter;
	private MySaleInquiryAdapter mySaleInquiryAdapter;
	/**
	 * Tab lists for the ordinary (non-sales) mode, in tab order: first, no quotes received,
	 * quotation finished.
	 */
	private List<InquiryGetListBean> mnewList1,mnewList2,mnewList3;
	private List<InquiryList> mnewSaleList1,mnewSaleList2,mnewSaleList3;  //销售item
	/**
	 * The server pages one list that all three tabs filter, so the tabs share one page number.
	 */
	private int	currentPage=1;

	/**
	 * 222 selects sales mode, read from preferences in initdata; any other value selects the
	 * ordinary list.
	 */
	private int subSale; //判断是否是销售员
	public static final int REQ_TO_REFRESH_LIST = 11;

	@Override
	protected String initTitle() {
		return getString(R.string.my_inquiry_item);
	}

	@Override
	protected void init() {
		BaseUtil.setMessageBarColor(this);
	}

	@Override
	protected void loadData() {

		// The first tab starts selected, so the first response is shown through the first-tab
		// branch of each callback.
		currOne = true;

		// The lists are created before any request so the callbacks and tab clicks can add to and
		// show them without null checks.
		mnewList1 = new ArrayList<>();
		mnewList2 = new ArrayList<>();
		mnewList3 = new ArrayList<>();

        mnewSaleList1 = new ArrayList<>();
        mnewSaleList2 = new ArrayList<>();
        mnewSaleList3 = new ArrayList<>();

		// A transparent selector means tapped rows show no highlight.
		default_lv1.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));

		default_lv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Pulling down does nothing, so the list is never reloaded from page 1 on this screen.
			@Override
			public void onPullDownToRefresh( PullToRefreshBase<ListView> listViewPullToRefreshBase) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				// Whichever tab is selected, the next server page is asked for. Pull-up can only
				// fire in sales mode, because initdata turns pulling off otherwise.
				currentPage ++;
                if (subSale == 222){
					saleRequest();
                }
			}
		});

		// The token chain must finish before initdata, because initdata reads the SALE_INQUIRY
		// value that getInquiryReplace may save.
		getReflashToken();

	}

	/**
	 * Ordinary mode turns pulling off because ortherRequest fetches one unpaged list, so
	 * onPullUpToRefresh can only run in sales mode.
	 */
	private void initdata() {
        subSale = SystemPreferences.getInt("SALE_INQUIRY");
        if (subSale == 222){
            mySaleInquiryAdapter = new MySaleInquiryAdapter(this);
            default_lv1.setAdapter(mySaleInquiryAdapter);
        }else {
            default_lv1.setMode(PullToRefreshBase.Mode.DISABLED);
			myInquiryAdapter = new MyInquiryAdapter(this);
			default_lv1.setAdapter(myInquiryAdapter);
        }
		loadingData();
	}

    /**
     * Requests the next 20 items. Each page is appended to all three lists, never replaced, so
     * the lists keep growing across pages.
     */
    private void saleRequest() {

        InquiryListReq inquiryListReq = new InquiryListReq();
		inquiryListReq.setCurrentPage(currentPage);
        inquiryListReq.setPageSize(20);
        InquiryDao.inquiryList(this, inquiryListReq, new BaseCallBack<InquiryListRes>() {
			@Override
			public void onSuccess(InquiryListRes res) {
				// An empty or null page stops the refresh spinner and shows the empty view instead
				// of touching the lists.
				List<InquiryList> myInquiryList = res.getData();
				if (myInquiryList != null && myInquiryList.size() > 0) {
					for (int i=0;i<myInquiryList.size();i++){
						// Each page is filtered by the text MyUtils gives for its quote status.
						// For example, a page of 20 with 5 "No quotes received" and 3 "Quotation
						// Finished" adds 5 to the second list and 3 to the third; the other 12
						// reach only the first list.
						if (MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("No quotes received")){
							mnewSaleList2.add(myInquiryList.get(i));
						}
					}
					for (int i=0;i<myInquiryList.size();i++){
						if (MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("Quotation Finished")){
							mnewSaleList3.add(myInquiryList.get(i));
						}
					}
					// Even with another tab open, the whole page still goes into the first list,
					// so switching back to tab one later shows it.
					if (currTwo) {
						mnewSaleList1.addAll(myInquiryList);
						mySaleInquiryAdapter.updateListView(mnewSaleList2);
                        default_lv1.onRefreshComplete();
					}else if (currThree) {
						// The reported quantity is the size of the third list so far, which grows
						// with every page loaded, not the count on this page.
						Map<String,String> map = new HashMap<String, String>();
						map.put("type", "销售人员获取报价数");
						map.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
						MobclickAgent.onEvent(SupplyDemandActivity.this, "quotation", map);

						Bundle bundle = new Bundle();
						bundle.putString("creative_name","销售人员");
						bundle.putString("quantity",mnewSaleList3.size() + "");
						bundle.putString("item_name",SystemPreferences.getString(BaseConstants.BUYER_NO));
						FirebaseAnalytics.getInstance(SupplyDemandActivity.this).logEvent("add_payment_info", bundle);

						mnewSaleList1.addAll(myInquiryList);
						mySaleInquiryAdapter.updateListView(mnewSaleList3);
                        default_lv1.onRefreshComplete();
					}else if (currOne) {
						mySaleInquiryAdapter.updateListView(mnewSaleList1);
						BaseUtil.dealPageData(currentPage, default_lv1, mySaleInquiryAdapter, mnewSaleList1, res.getData(), 0);
					}

				} else {
					default_lv1.onRefreshComplete();
					setEmptyView(mySaleInquiryAdapter);

				}

			}

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // On 403 fresh employee tokens are fetched and saved, then the same page is
                // requested again. If either token is null, no retry happens.
                if (code == 403) {
                    InquiryDao.employeeGet(baseActivity, new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {
                            if (res.getData().getUserToken() != null && res.getData().getBossToken() != null) {
                                SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, res.getData().getBossToken());
                                SystemPreferences.save(BaseConstants.INQUIRY_AUTH, res.getData().getUserToken());
                                saleRequest();
                            }
                        }
                    });
                }
            }
        });
    }

	/* tab 点击切换列表 */
	@Event(value = { R.id.tv_listview1, R.id.tv_listview2, R.id.tv_listview3 })
	private void onsuppOnclick(View view) {
		// Switching tabs only moves the selected flag, recolours the labels and hands the adapter
		// another in-memory list; nothing is fetched again.
		switch (view.getId()) {

		case R.id.tv_listview1:
                currOne =true;
                currTwo = false;
                currThree = false;
			tv_listview1.setTextColor(getResources().getColor(R.color.base_title_bar_bg));
			tv_listview2.setTextColor(getResources().getColor(R.color.color_666));
			tv_listview3.setTextColor(getResources().getColor(R.color.color_666));

            if (subSale == 222) {
                mySaleInquiryAdapter.updateListView(mnewSaleList1);
            } else if (myInquiryAdapter != null) {
				myInquiryAdapter.updateListView(mnewList1);
            }

			break;

		case R.id.tv_listview2:
                currOne =false;
                currTwo = true;
                currThree = false;
			tv_listview2.setTextColor(getResources().getColor(R.color.base_title_bar_bg));
			tv_listview1.setTextColor(getResources().getColor(R.color.color_666));
			tv_listview3.setTextColor(getResources().getColor(R.color.color_666));

            if (subSale == 222) {
                mySaleInquiryAdapter.updateListView(mnewSaleList2);
            } else if (myInquiryAdapter != null) {
				myInquiryAdapter.updateListView(mnewList2);
            }
			break;

		case R.id.tv_listview3:
			currOne = false;
			currTwo = false;
			currThree = true;
			tv_listview3.setTextColor(getResources().getColor(R.color.base_title_bar_bg));
			tv_listview1.setTextColor(getResources().getColor(R.color.color_666));
			tv_listview2.setTextColor(getResources().getColor(R.color.color_666));

            if (subSale == 222) {
                mySaleInquiryAdapter.updateListView(mnewSaleList3);
            } else if (myInquiryAdapter != null) {
				myInquiryAdapter.updateListView(mnewList3);
            }
			break;

		default:
			break;
		}
	}

    /**
     * Chooses the request by the mode initdata read; the pull-up listener calls saleRequest
     * directly for the following pages.
     */
    private void loadingData() {
        if (subSale == 222){
            saleRequest();
        }else {
            ortherRequest();
        }
    }

	private void ortherRequest() {

		// 普通人员的调用
        InquiryDao.inquiryGetList(this, true, new BaseCallBack<InquiryGetListRes>() {
            @Override
            public void onSuccess(InquiryGetListRes res) {
                List<InquiryGetListBean> myInquiryList = res.getData();
                if (myInquiryList != null && myInquiryList.size() > 0) {

					for (int i=0;i<myInquiryList.size();i++){
						if (MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("No quotes received")){
							mnewList2.add(myInquiryList.get(i));
						}
					}
					for (int i=0;i<myInquiryList.size();i++){
						if (MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("Quotation Finished")){
							mnewList3.add(myInquiryList.get(i));
						}
					}

					// Reported on every ordinary load, with the running size of the third list as
					// the quantity.
					Map<String,String> map = new HashMap<String, String>();
					map.put("type", "普通人员获取报价数");
					map.put("name", SystemPreferences.getString(BaseConstants.BUYER_NO));
					MobclickAgent.onEvent(SupplyDemandActivity.this, "quotation", map);

					Bundle bundle = new Bundle();
					bundle.putString("creative_name","普通人员");
					bundle.putString("quantity",mnewList3.size() + "");
					bundle.putString("item_name",SystemPreferences.getString(BaseConstants.BUYER_NO));
					FirebaseAnalytics.getInstance(SupplyDemandActivity.this).logEvent("add_payment_info", bundle);

					// Shows the list for whichever tab is selected when the response arrives, then
					// passes the first list and the raw data to dealPageData with flag 1.
					myInquiryAdapter.updateListView(currTwo ? mnewList2 : currThree ? mnewList3 : mnewList1);
					BaseUtil.dealPageData(currentPage, default_lv1, myInquiryAdapter, mnewList1, res.getData(), 1);

                } else {
                    setEmptyView(myInquiryAdapter);
                }
            }
        });
    }

	/**
	 * Starts the token chain that ends in initdata on every path: directly on failure or a status
	 * other than 3, or after the role check.
	 */
	private void getReflashToken() {
		GetByBidReq getByBidReq = new GetByBidReq();
		getByBidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
		UserDao.getByBid(this, getByBidReq, new BaseCallBack<GetByBidRes>() {
			@Override
			public void onSuccess(GetByBidRes res) {
				// Only status 3 goes on to save the sell token and fetch employee tokens.
				if (res.getData().getVerifyStatus() == 3) {
					SystemPreferences.save(BaseConstants.SELL_TOKEN, res.getData().getUserToken());

					InquiryDao.employeeGet(SupplyDemandActivity.this, new BaseCallBack<EmployeeGetRes>() {
						@Override
						public void onSuccess(EmployeeGetRes res) {
							// The role check follows only when both tokens arrive. Otherwise the list
							// loads at once in the stored mode.
							if (res.getData().getUserToken() != null && res.getData().getBossToken() != null) {
								SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, res.getData().getBossToken());
								SystemPreferences.save(BaseConstants.INQUIRY_AUTH, res.getData().getUserToken());
								handler.sendEmptyMessage(1);
							} else {
								initdata();
							}
						}
					});
				} else {
					initdata();
				}
			}

			@Override
			public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
				super.onFailure(baseActivity, code, errorMsg);
				initdata();
			}
		});
	}

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
					getInquiryReplace();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks the inquiry role. When is_agent is "Y" it saves ub_id and sets SALE_INQUIRY to 222;
     * nothing here clears that value, so sales mode stays stored for later loads. Either way the
     * list then loads through initdata.
     */
    private void getInquiryReplace() {
        InquiryDao.getInquiryUserRole(SupplyDemandActivity.this, new BaseCallBack<InquiryUserRoleRes>() {
            @Override
            public void onSuccess(InquiryUserRoleRes res) {
                if (res.getData().getIs_agent() != null && res.getData().getIs_agent().equals("Y")) {
                    String ubid = res.getData().getUb_id();
                    SystemPreferences.save("INQUIRY_UBID",ubid );
                    SystemPreferences.save("SALE_INQUIRY",222);
                }
                initdata();
            }
        });
    }

}
