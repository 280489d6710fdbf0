/*
 * Keeps only the inquiries whose mapped quote status equals "Quotation Finished", filtering each
 * response on the client after server paging. The mode is chosen as in AllInquiryFragment: with
 * SALE_INQUIRY at 222, pages of 20 are requested, pull-up loads more and a 403 refreshes tokens
 * before retrying. Otherwise one unpaged call is made with pulling disabled. Matches are gathered
 * into a fresh list per response and handed to dealPageData with the adapter and running list for
 * the active mode. The non-sale path uses mnewList3 as its running list.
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

@ContentView(R.layout.fragment_quoteation_finished)
public class QuotationFinishedFragment extends BaseFragment{

    /**
     * Compared with 222 in every branch; other values take the unpaged path.
     */
    private int subSale;
    /**
     * Sale-mode running list, which only receives matched rows.
     */
    private List<InquiryList> mnewSaleList1;
    private List<InquiryGetListBean> mnewList1;
    /**
     * Running list for the non-sale path, created empty in init and shared by the adapter and
     * dealPageData.
     */
    private List<InquiryGetListBean> mnewList3;
    //我的询价页签适配器
    private MyInquiryAdapter myInquiryAdapter;


    /**
     * Server page number, starting at 1 and increased per pull-up. It counts unfiltered rows, so
     * each page covers the server's next 20 however many of them match.
     */
    private int  currentPage = 1;
    @ViewInject(R.id.default_lv1)
    public PullToRefreshListView default_lv1;
    /**
     * Exists only in the 222 mode, the only mode in which saleRequest runs.
     */
    private MySaleInquiryAdapter mySaleInquiryAdapter;

    @Override
    protected void init() {
        // Read first, because the adapter choice and the first request both branch on it.
        subSale = SystemPreferences.getInt("SALE_INQUIRY");
        mnewSaleList1 = new ArrayList<InquiryList>();
        mnewList1 = new ArrayList<InquiryGetListBean>();
        // All lists are created before loadingData, since the callbacks pass them on.
        mnewList3 = new ArrayList<InquiryGetListBean>();
        default_lv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request, so the first pull-up asks for page 2.
                currentPage++;
                if (subSale==222){
                    saleRequest();
                }

            }
        });
        // The adapter is attached before loadingData, because the success callbacks call it.
        if (subSale==222){
            mySaleInquiryAdapter = new MySaleInquiryAdapter(getActivity());
            default_lv1.setAdapter(mySaleInquiryAdapter);
        }else{
            // The non-sale data arrives in one unpaged response, so pulling is switched off.
            default_lv1.setMode(PullToRefreshBase.Mode.DISABLED);
            myInquiryAdapter = new MyInquiryAdapter(getActivity());
            default_lv1.setAdapter(myInquiryAdapter);
        }

        loadingData();
    }

    /**
     * init starts all loading; this override is empty.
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
     * Fetches page currentPage at 20 rows and filters it. If the server returns nothing, only the
     * refresh indicator is ended. A 403 saves fresh tokens and retries the same page.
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
                    // A fresh list per response keeps each page's matches apart until dealPageData
                    // receives them.
                    List<InquiryList> matches = new ArrayList<InquiryList>();
                    for(int i=0;i<myInquiryList.size();i++){
                        // Matching is an exact, case-sensitive comparison of the mapped status
                        // text. For example, 20 rows with 5 matches pass 5 rows on.
                        if( MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("Quotation Finished")){
                            matches.add(myInquiryList.get(i));
                        }
                    }


                    // A page whose rows all fail the filter still reaches dealPageData with an
                    // empty list, unlike an empty server response.
                    mySaleInquiryAdapter.updateListView(mnewSaleList1);
                    // The adapter shows the filtered running list, and dealPageData appends the
                    // page's matches to it.
                    BaseUtil.dealPageData(currentPage,default_lv1, mySaleInquiryAdapter, mnewSaleList1, matches,0);
                }else{
                    default_lv1.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // Base failure handling runs for every code before the 403 check.
                super.onFailure(baseActivity, code, errorMsg);
                if (code == 403) {
                    InquiryDao.employeeGet(baseActivity,new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {

                            // Both tokens must be non-null for anything to be saved or retried.
                            // The retry uses the same currentPage, so a 403 on page 2 re-requests
                            // page 2.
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
    private void ortherRequest() {
        // Single call with a true flag and no page number; empty data and failures leave the list
        // untouched here.
        InquiryDao.inquiryGetList(getActivity(),true,new BaseCallBack<InquiryGetListRes>(){
            @Override
            public void onSuccess(InquiryGetListRes res) {

                List<InquiryGetListBean> myInquiryList = res.getData();
                if (myInquiryList!=null&&myInquiryList.size()>0){
                    // Only the matches go into mnewList3, which init creates empty, so only this
                    // single response fills it.
                    List<InquiryGetListBean> matches = new ArrayList<InquiryGetListBean>();
                    for(int i=0;i<myInquiryList.size();i++){
                        // Same exact comparison as on the sale path, applied to this response's
                        // rows.
                        if( MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status()).equals("Quotation Finished")){
                            matches.add(myInquiryList.get(i));
                        }
                    }
                    // The adapter shows mnewList3, and dealPageData fills it with the matches.
                    myInquiryAdapter.updateListView(mnewList3);
                    // The trailing argument is 1 on this path and 0 on the sale path.
                    BaseUtil.dealPageData(currentPage,default_lv1, myInquiryAdapter, mnewList3, matches,1);
                }
            }
        });
    }
}
