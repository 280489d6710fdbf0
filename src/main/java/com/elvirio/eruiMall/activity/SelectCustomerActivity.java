/*
 * Lets the user pick a buyer from a paged server list and hands that buyer's fields back to the
 * caller. Buyers come from InquiryDao.buyerList into buyerListList, which the adapter shows.
 * Pull-down reloads page 1, pull-up asks for the next page, the keyboard action searches by
 * keyword and the clear button returns to paged mode. Tapping a row asks for confirmation in a
 * MyDialog. Confirming returns the buyer's id, codes, name, country and creator as string-keyed
 * extras with result code 5.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.main.BuyerList;
import com.elvirio.base.bean.api.main.BuyerListReq;
import com.elvirio.base.bean.api.main.BuyerListRes;
import com.elvirio.base.bean.api.main.InquiryUpdateReq;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.sortlistview.ClearEditText;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.InquirySelectCostomerAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.GoodsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择买家列表
 *
 */
@ContentView(R.layout.activity_inquiry_select_customer)
public class SelectCustomerActivity extends BaseActivity {
    @ViewInject(R.id.listview_home_inquiry)
    private PullToRefreshListView select_customer_list;
    @ViewInject(R.id.et_search_topic)
    private ClearEditText et_search_topic;

    private InquirySelectCostomerAdapter inquirySelectCostomerAdapter;
    private List<BuyerList> buyerListList = new ArrayList<>();
    /**
     * Page numbers start at 1. Pull-up advances the page; pull-down and the clear button reset it.
     */
    private int currentPage = 1;
    /**
     * Kept as a field so that onDestroy can dismiss a confirmation dialog that is still showing
     * when the activity goes away.
     */
    private MyDialog myDialog;

    @Override
    protected String initTitle() {
        //修改状态栏文字颜色
        BaseUtil.setMessageBarColor(this);
        return getString(R.string.select_customer_list);
    }

    @Override
    protected void init() {
        inquirySelectCostomerAdapter = new InquirySelectCostomerAdapter(this, buyerListList);
        select_customer_list.setAdapter(inquirySelectCostomerAdapter);
        select_customer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                //初始化dialog 自定义dialog
                myDialog = new MyDialog(SelectCustomerActivity.this);
                myDialog.setTitle(getString(R.string.confrim_select));
                // position - 1 indexes buyerListList because the pull-to-refresh list counts its
                // header row in the click position. For the first buyer the listener gets 1 and
                // the list index is 0.
                myDialog.setMessage(getString(R.string.confrim_sure_to) + " " + buyerListList.get(position - 1).getName() + " " + getString(R.string.confrim_customer));
                myDialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int newposition = position - 1;

                        InquiryUpdateReq inquiryUpdateReq = new InquiryUpdateReq();
                        inquiryUpdateReq.setBuyer_id(buyerListList.get(newposition).getId());
                        inquiryUpdateReq.setSerial_no(buyerListList.get(newposition).getBuyer_code());
                        inquiryUpdateReq.setBuyer_name(buyerListList.get(newposition).getName());
                        inquiryUpdateReq.setBuyer_code(buyerListList.get(newposition).getBuyer_no());
                        inquiryUpdateReq.setCountry_bn(buyerListList.get(newposition).getCountry_bn());
                        inquiryUpdateReq.setAgent_id(buyerListList.get(newposition).getCreated_by());
                        // The caller has to check for result code 5 rather than RESULT_OK and read
                        // these literal keys. SELECTCOSTOMER_BUYER_CODE carries getBuyer_code and
                        // SELECTCOSTOMER_BUYER_NO carries getBuyer_no.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("SELECTCOSTOMER_ID", buyerListList.get(newposition).getId());
                        mIntent.putExtra("SELECTCOSTOMER_BUYER_CODE", buyerListList.get(newposition).getBuyer_code());
                        mIntent.putExtra("SELECTCOSTOMER_NAME", buyerListList.get(newposition).getName());
                        mIntent.putExtra("SELECTCOSTOMER_BUYER_NO", buyerListList.get(newposition).getBuyer_no());
                        mIntent.putExtra("SELECTCOSTOMER_COUNTRY_BN", buyerListList.get(newposition).getCountry_bn());
                        mIntent.putExtra("SELECTCOSTOMER_CREATED_BY", buyerListList.get(newposition).getCreated_by());
                        mIntent.putExtras(mIntent);
                        setResult(5, mIntent);
                        finish();

                    }
                });
                myDialog.show();
            }
        });

        select_customer_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 with no keyword, so an active search is dropped
                // from the list.
                currentPage = 1;
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is increased before the request is built, so the request asks for the
                // page after the last one loaded.
                currentPage++;
                requestData(false);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load is page 1 in paged mode; the search and clear listeners are attached
        // after it starts.
        requestData(false);

        et_search_topic.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a keyword search, and returning false also leaves the
                // event to the default handling.
                requestData(true);
                return false;
            }
        });
        et_search_topic.setCanCelListener(new ClearEditText.CancelListener() {
            @Override
            public void canCel() {
                // Clearing the search box goes back to the paged list from page 1.
                currentPage = 1;
                requestData(false);
            }
        });
    }

    /**
     * 刷新或者更新数据
     *
     * @param byKeyword 根据Boolean值，判断是更新数据，还是加载更多数据
     */
    private void requestData(final boolean byKeyword) {
        // With byKeyword true only the keyword is sent, with no page or size. With false the
        // current page and a fixed size of 20 are sent, with no keyword.
        BuyerListReq buyerListReq = new BuyerListReq();
        //设置关键字查询
        if (byKeyword) {
            buyerListReq.setKeyword(et_search_topic.getText().toString());
        } else {
            buyerListReq.setCurrentPage(currentPage);
            buyerListReq.setPageSize(20);
        }

        // The progress indicator is hidden in both onSuccess and onFailure.
        showProgress();
        InquiryDao.buyerList(this, buyerListReq, new BaseCallBack<BuyerListRes>() {
            @Override
            public void onSuccess(BuyerListRes res) {
                hideProgress();
                // A keyword search empties buyerListList and shows the empty list before passing
                // the response to dealPageData with the current page number. The paged branch
                // keeps the rows already loaded and passes them along unchanged.
                if (byKeyword) {
                    buyerListList.clear();
                    inquirySelectCostomerAdapter.updateListView(buyerListList);
                    BaseUtil.dealPageData(currentPage, select_customer_list, inquirySelectCostomerAdapter, buyerListList, res.getData());
                } else {
                    inquirySelectCostomerAdapter.updateListView(buyerListList);
                    BaseUtil.dealPageData(currentPage, select_customer_list, inquirySelectCostomerAdapter, buyerListList, res.getData());
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                hideProgress();
                // Code 403 triggers a token refresh through GoodsUtil. Code -1 is treated as no
                // data, so the list is emptied and a toast is shown. Other codes get only the base
                // handling.
                if (code == 403) {
                    GoodsUtil.reflashBossToken(SelectCustomerActivity.this, 403);
                }
                if (code == -1) {
                    buyerListList.clear();
                    inquirySelectCostomerAdapter.updateListView(buyerListList);
                    showToast("No Data");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open confirmation dialog from outliving its activity window.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

}
