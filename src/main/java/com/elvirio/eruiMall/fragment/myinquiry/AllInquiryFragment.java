/*
 * Shows a list of inquiries in one of two modes, chosen by the stored SALE_INQUIRY preference.
 * When that value is 222, pages of 20 come from InquiryDao.inquiryList, with pull-up paging and a
 * token refresh on a 403. Any other value gets one unpaged InquiryDao.inquiryGetList call, with
 * pulling disabled. init reads the mode, creates the empty running lists, picks the matching
 * adapter and then starts the first load. Each non-empty response goes, with its running list,
 * adapter and list view, to BaseUtil.dealPageData, and every returned inquiry is kept.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_all_inquiry)
public class AllInquiryFragment extends BaseFragment{
    /**
     * Mode flag read once in init; every branch in this class compares it with 222, and any other
     * value takes the non-sale path.
     */
    private int subSale;
    /**
     * Running list for the sale mode, passed to the adapter's updateListView and to dealPageData
     * on every successful page.
     */
    private List<InquiryList> mnewSaleList1;
    /**
     * Running list for the non-sale mode, used the same way by ortherRequest.
     */
    private List<InquiryGetListBean> mnewList1;

    //我的询价页签适配器
    private MyInquiryAdapter myInquiryAdapter;


    /**
     * Page number sent with each sale request, starting at 1 and growing by one per pull-up; after
     * two pull-ups the next request asks for page 3 at page size 20. The non-sale path passes it
     * to dealPageData but never changes it, so it stays 1 there.
     */
    private int  currentPage = 1;
    @ViewInject(R.id.default_lv1)
    public PullToRefreshListView default_lv1;
    /**
     * Created only when subSale is 222 and null otherwise; saleRequest, whose callback uses it, is
     * only ever called in that mode.
     */
    private MySaleInquiryAdapter mySaleInquiryAdapter;

    @Override
    protected void init() {
        // Read first, because the adapter choice and the first request both branch on it.
        subSale = SystemPreferences.getInt("SALE_INQUIRY");
        // The lists must exist before loadingData below, since the response callbacks pass them to
        // the adapter and dealPageData.
        mnewSaleList1 = new ArrayList<InquiryList>();
        mnewList1 = new ArrayList<InquiryGetListBean>();
        default_lv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so the first pull-up asks for page 2.
                currentPage++;
                if (subSale==222){
                    saleRequest();
                }

            }
        });
        // The adapter must be set before loadingData, whose success callbacks call it.
        if (subSale==222){
            mySaleInquiryAdapter = new MySaleInquiryAdapter(getActivity());
            default_lv1.setAdapter(mySaleInquiryAdapter);
        }else{
            // The non-sale list is loaded in one call with no page number, so pull gestures are
            // switched off.
            default_lv1.setMode(PullToRefreshBase.Mode.DISABLED);
            myInquiryAdapter = new MyInquiryAdapter(getActivity());
            default_lv1.setAdapter(myInquiryAdapter);
        }

        loadingData();
    }

    /**
     * All loading starts from init through loadingData; this hook does nothing here.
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
     * Requests page currentPage at 20 rows. If data comes back, it goes to dealPageData. Null or
     * empty data only ends the refresh indicator, and currentPage keeps its advanced value. A 403
     * fetches new tokens and repeats the request for the same page.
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
                    // Points the adapter at the running list before dealPageData receives this
                    // page's rows; the trailing argument is 0 here and 1 in ortherRequest.
                    mySaleInquiryAdapter.updateListView(mnewSaleList1);
                    BaseUtil.dealPageData(currentPage,default_lv1, mySaleInquiryAdapter, mnewSaleList1, res.getData(),0);
                }else{
                    default_lv1.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                // The base failure handling runs first, for every code.
                super.onFailure(baseActivity, code, errorMsg);
                if (code == 403) {
                    // Only a 403 triggers the token refresh; other codes end here.
                    InquiryDao.employeeGet(baseActivity,new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {

                            // Both tokens must be non-null, or nothing is saved and there is no
                            // retry. The retry keeps currentPage unchanged, so a 403 on page 3
                            // re-requests page 3.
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
        // Single call with a true flag and no page number. Null or empty data changes nothing, and
        // failures get only the base callback handling.
        InquiryDao.inquiryGetList(getActivity(),true,new BaseCallBack<InquiryGetListRes>(){
            @Override
            public void onSuccess(InquiryGetListRes res) {

                List<InquiryGetListBean> myInquiryList = res.getData();
                if (myInquiryList!=null&&myInquiryList.size()>0){
                    myInquiryAdapter.updateListView(mnewList1);
                    BaseUtil.dealPageData(currentPage,default_lv1, myInquiryAdapter, mnewList1, res.getData(),1);
                }
            }
        });
    }
}
