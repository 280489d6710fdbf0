/*
 * Filters on the client: each response is filtered after the server has already paged it, so a
 * page of 20 can add anywhere from 0 to 20 rows. The mode comes from the SALE_INQUIRY preference,
 * as in AllInquiryFragment. When it is 222, requests are paged, pull-up loads the next page and a
 * 403 refreshes tokens before retrying. Otherwise one unpaged call is made and pulling is
 * disabled. Each response is scanned row by row through MyUtils.getQuoteStatus, and only the
 * collected matches go to dealPageData with the adapter and running list for the active mode.
 */
package com.elvirio.eruiMall.fragment.myinquiry;

import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryList;
import com.elvirio.base.bean.api.main.InquiryListReq;
import com.elvirio.base.bean.api.main.InquiryListRes;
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
import com.elvirio.eruiMall.util.MyUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Works like the other inquiry tabs. In both modes, it keeps only inquiries whose quote status maps
 * to "No quotes received".
 */
@ContentView(R.layout.fragment_no_quotes)
public class NoQuotesFragment extends BaseFragment {
    /**
     * Compared with 222 in every branch; any other value selects the unpaged path.
     */
    private int subSale;
    /**
     * Running list for the sale mode; it only ever receives filtered rows.
     */
    private List<InquiryList> mnewSaleList1;
    private List<InquiryGetListBean> mnewList1;

    //我的询价页签适配器
    private MyInquiryAdapter myInquiryAdapter;


    /**
     * Page sent to the server, starting at 1 and raised by one per pull-up. The page counts rows
     * before filtering, so page 2 still covers the server's second 20 rows, whatever number of
     * them match.
     */
    private int  currentPage = 1;
    @ViewInject(R.id.default_lv1)
    public PullToRefreshListView default_lv1;
    /**
     * Non-null only in the 222 mode, the only mode in which saleRequest, its sole user, runs.
     */
    private MySaleInquiryAdapter mySaleInquiryAdapter;

    @Override
    protected void init() {
        // Read before the adapter is chosen, since both the adapter and the first request depend
        // on it.
        subSale = SystemPreferences.getInt("SALE_INQUIRY");
        mnewSaleList1 = new ArrayList<InquiryList>();
        mnewList1 = new ArrayList<InquiryGetListBean>();
        default_lv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before requesting, so the first pull-up fetches page 2.
                currentPage++;
                if (subSale==222){
                    saleRequest();
                }

            }
        });
        // Adapters are attached before loadingData, because the callbacks call them.
        if (subSale==222){
            mySaleInquiryAdapter = new MySaleInquiryAdapter(getActivity());
            default_lv1.setAdapter(mySaleInquiryAdapter);
        }else{
            // The unpaged path gets a single response, so pulling is turned off.
            default_lv1.setMode(PullToRefreshBase.Mode.DISABLED);
            myInquiryAdapter = new MyInquiryAdapter(getActivity());
            default_lv1.setAdapter(myInquiryAdapter);
        }
        loadingData();
    }

    /**
     * Loading is started by init instead; this override is empty.
     */
    @Override
    protected void loadData() {

    }

    private void loadingData() {
        if (subSale==222){
            saleRequest();
        }else{
            ortherRequest();
        }
    }

    /**
     * Fetches page currentPage at 20 rows, then keeps only the matching ones. A 403 saves fresh
     * tokens and retries the same page.
     */
    private void saleRequest() {
        InquiryListReq inquiryListReq = new InquiryListReq();
        inquiryListReq.setCurrentPage(currentPage);
        inquiryListReq.setPageSize(20);
        InquiryDao.inquiryList(getActivity(),inquiryListReq,new BaseCallBack<InquiryListRes>(){
            @Override
            public void onSuccess(InquiryListRes res) {

                List<InquiryList> myInquiryList = res.getData();
                if (myInquiryList!=null&&myInquiryList.size()>0){
                    // Built fresh for every response, so one page's matches never mix with
                    // another's before dealPageData.
                    List<InquiryList> matches = new ArrayList<InquiryList>();
                    for(int i=0;i<myInquiryList.size();i++){
                        // A row counts only when its mapped status equals the text exactly; the
                        // comparison is case-sensitive.
                        if( MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("No quotes received")){
                            matches.add(myInquiryList.get(i));
                        }
                    }

                    // The adapter gets the filtered running list, and dealPageData appends the
                    // page's matches to it.
                    mySaleInquiryAdapter.updateListView(mnewSaleList1);
                    // A page with rows but no matches still reaches this call with an empty list.
                    // The onRefreshComplete branch below runs only when the server itself returns
                    // null or nothing.
                    BaseUtil.dealPageData(currentPage,default_lv1, mySaleInquiryAdapter, mnewSaleList1, matches,0);
                }else{
                    default_lv1.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // The base handling runs for every failure code before the 403 check.
                super.onFailure(baseActivity, code, errorMsg);
                if (code == 403) {
                    InquiryDao.employeeGet(baseActivity,new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {

                            // The retry needs both tokens. If either is null, nothing is saved and
                            // the list stays as it is.
                            if (res.getData().getUserToken() != null && res.getData().getBossToken() != null) {
                                SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, res.getData().getBossToken());
                                SystemPreferences.save(BaseConstants.INQUIRY_AUTH, res.getData().getUserToken());
                                // Repeats the request with the unchanged currentPage, so the page
                                // that failed is fetched again.
                                saleRequest();
                            }
                        }

                    });

                }
            }
        });
    }
    private void ortherRequest() {
        // One call with a true flag and no page number; there is no failure override and no action
        // on empty data.
        InquiryDao.inquiryGetList(getActivity(),true,new BaseCallBack<InquiryGetListRes>(){
            @Override
            public void onSuccess(InquiryGetListRes res) {

                List<InquiryGetListBean> myInquiryList = res.getData();
                if (myInquiryList!=null&&myInquiryList.size()>0){
                    // A response of 10 rows with 3 matching rows passes just those 3 to
                    // dealPageData.
                    List<InquiryGetListBean> matches = new ArrayList<InquiryGetListBean>();
                    for(int i=0;i<myInquiryList.size();i++){
                        if( MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("No quotes received")){
                            matches.add(myInquiryList.get(i));
                        }
                    }
                    myInquiryAdapter.updateListView(mnewList1);
                    // The trailing argument is 1 on this path and 0 on the sale path.
                    BaseUtil.dealPageData(currentPage,default_lv1, myInquiryAdapter, mnewList1, matches,1);
                }
            }
        });
    }

}
