/*
 * Hosts a pull-to-refresh inquiry list whose adapter is chosen in loadData from subSale. A subSale
 * of 222 binds a MySaleInquiryAdapter, and any other value binds a MyInquiryAdapter. init does
 * nothing, so the listener and the adapter exist only after loadData. A pull-up only advances
 * currentPage and issues no request.
 */
package com.elvirio.eruiMall.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.api.main.InquiryList;
import com.elvirio.base.bean.api.user.InquiryGetListBean;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyInquiryAdapter;
import com.elvirio.eruiMall.adapter.MySaleInquiryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_supply_demand_one)
public class SupplyDemandOneFragment extends BaseFragment {
    @ViewInject(R.id.default_lv1)
    public PullToRefreshListView default_lv1;
    /**
     * This private field hides any inherited field of the same name inside this class.
     */
    private FragmentActivity activity;
    private int currentPage = 1;
    private MyInquiryAdapter myInquiryAdapter;
    private List<InquiryGetListBean> mnewList1;
    private List<InquiryList> mnewSaleList1;
    private MySaleInquiryAdapter mySaleInquiryAdapter;

    private int subSale;

    /**
     * activity is set only through this call.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
        // 给listview增加上拉加载更多
        default_lv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the counter changes; the list is neither reloaded nor told to finish
                // refreshing.
                currentPage += 1;
            }
        });
        // 222 selects the sale-inquiry adapter; every other value, including the default 0,
        // selects the regular inquiry adapter.
        if (subSale == 222) {
            mySaleInquiryAdapter = new MySaleInquiryAdapter(getActivity());
            default_lv1.setAdapter(mySaleInquiryAdapter);
        } else {
            myInquiryAdapter = new MyInquiryAdapter(getActivity());
            default_lv1.setAdapter(myInquiryAdapter);
        }


    }
}
