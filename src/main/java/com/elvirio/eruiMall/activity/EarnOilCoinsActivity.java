/*
 * Shows a pull-to-refresh list that is loaded page by page. Each load sends the current page
 * number and the default page size through UserDao.collectList and passes the response's goods
 * list to BaseUtil.dealPageData together with the same list and adapter.
 */
package com.elvirio.eruiMall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.CollectListReq;
import com.elvirio.base.bean.api.user.CollectListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.OilCoinAdapter;
import com.elvirio.eruiMall.dao.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.default_abslv)
public class EarnOilCoinsActivity extends BaseActivity {

    //上拉刷新
    @ViewInject(R.id.default_abs_lv)
    private PullToRefreshListView lv_my_oil;

    private OilCoinAdapter adapter;
    /**
     * One-based page index shared by both refresh directions and read by network when it builds
     * the request.
     */
    private int page = 1;
    List list = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.earn_oil_coins);
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_my_oil);
        lv_my_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        adapter = new OilCoinAdapter(this, list,2);
        lv_my_oil.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so dealPageData can rebuild the list from the first
                // page.
                page = 1;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; the counter is increased before the request.
                page++;
                network(false);
            }
        });
    }

    @Override
    protected void loadData() {
        network(true);

    }

    private void network(boolean isShowProgress) {
        final CollectListReq collectListReq = new CollectListReq();
        collectListReq.setPage(page);
        collectListReq.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
        UserDao.collectList(this, isShowProgress, collectListReq, new BaseCallBack<CollectListRes>() {
            @Override
            public void onSuccess(CollectListRes res) {
                // The current page is passed along so dealPageData can decide how to merge the
                // results into list (for example, page 1 after a pull-down).
                BaseUtil.dealPageData(page, lv_my_oil, adapter, list, res.getGoodsList());
            }
        });
    }
}
