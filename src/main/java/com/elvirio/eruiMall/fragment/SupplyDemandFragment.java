/*
 * Shows one tab of the user's inquiries, chosen by the index passed to newInstance. init reads
 * that index and binds a MyInquiryAdapter to the list, and loadData casts the host to
 * SupplyDemandActivity and builds a SupplyDemandAdapter. When the base class's isLoad flag is set,
 * loadData also requests the list. network fetches the inquiries through InquiryDao and keeps
 * those whose mapped quote status fits the tab. network and refreshData rely on fields set in
 * loadData, so loadData must run first.
 */
package com.elvirio.eruiMall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.api.order.OrderBase;
import com.elvirio.base.bean.api.user.InquiryGetListBean;
import com.elvirio.base.bean.api.user.InquiryGetListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.SupplyDemandActivity;
import com.elvirio.eruiMall.adapter.MyInquiryAdapter;
import com.elvirio.eruiMall.adapter.SupplyDemandAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 供需Fragment
 */
@ContentView(R.layout.fragment_supply_demand)
public class SupplyDemandFragment extends BaseFragment {


    /**
     * Assigned only in loadData and passed to InquiryDao, so network must not run before loadData.
     */
    private SupplyDemandActivity sdActivity;
    private SupplyDemandAdapter sdAdapter;
    private int page = 1;
    List<OrderBase> orderBaseList = new ArrayList<OrderBase>();
    private MyInquiryAdapter myInquiryAdapter;
    @ViewInject(R.id.default_lv)
    public ListView lv_sd;
    /**
     * Tab filter: 0 keeps every inquiry, 1 keeps "No quotes received", 2 keeps "Quotation
     * Finished"; any other value keeps none.
     */
    private int index;

    public static SupplyDemandFragment newInstance(int index) {
        SupplyDemandFragment f = new SupplyDemandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BaseIntentFlag.POSITION, index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void init() {
        // Assumes arguments were set by newInstance; without them getArguments returns null.
        index = getArguments().getInt(BaseIntentFlag.POSITION);
        myInquiryAdapter = new MyInquiryAdapter(getActivity(), index);
        lv_sd.setAdapter(myInquiryAdapter);
        lv_sd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void loadData() {
        sdActivity = (SupplyDemandActivity) activity;
        sdAdapter = new SupplyDemandAdapter(sdActivity, orderBaseList);
        if (isLoad) {
            network(true);
        }
    }

    public void network(boolean isShowProgress) {
        InquiryDao.inquiryGetList(sdActivity, isShowProgress, new BaseCallBack<InquiryGetListRes>() {
            @Override
            public void onSuccess(InquiryGetListRes res) {
                List<InquiryGetListBean> myInquiryList = res.getData();
                List<InquiryGetListBean> mnewList = new ArrayList<>();
                // Only a null or empty response shows the empty view; a non-empty response whose
                // items all fail the filter still passes an empty list to updateListView.
                if (myInquiryList != null && myInquiryList.size() > 0) {
                    for (int i = 0; i < myInquiryList.size(); i++) {
                        // Each raw quote status is mapped to display text and compared
                        // case-sensitively with fixed English strings, so the filter depends on
                        // MyUtils returning exactly those texts.
                        String quoteStatus = MyUtils.getQuoteStatus(myInquiryList.get(i).getQuote_status());
                        if (index == 1 && quoteStatus.equals("No quotes received")) {
                            mnewList.add(myInquiryList.get(i));
                        } else if (index == 2 && quoteStatus.equals("Quotation Finished"))
                            mnewList.add(myInquiryList.get(i));
                        else if (index == 0)
                            mnewList.add(myInquiryList.get(i));
                    }
                    myInquiryAdapter.updateListView(mnewList);
                } else {
                    activity.setEmptyView(myInquiryAdapter);
                }
            }
        });
    }

    /**
     * Resets page to 1, empties sdAdapter and notifies it, then re-requests without a progress
     * dialog; sdAdapter exists only after loadData.
     */
    public void refreshData() {
        page = 1;
        sdAdapter.clear();
        sdAdapter.notifyDataSetChanged();
        network(false);
    }

    public void refreshPullupData() {
        // Advances the page counter and requests again without a progress dialog.
        page = page + 1;
        network(false);
    }

}
