/*
 * Shows the user's saved goods as a paged pull-to-refresh list. Pulling down reloads page 1, and
 * pulling up asks for the next page. Each response is handed to BaseUtil.dealPageData together
 * with the list view, the adapter and the shared goodsList. A long press offers to cancel the
 * collection; once the server confirms, that entry is removed. An EventBus cancel event removes
 * the goods that match its id. The subscription starts in init and ends in onDestroy.
 */
package com.elvirio.eruiMall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Goods;
import com.elvirio.base.bean.api.common.CollectReq;
import com.elvirio.base.bean.api.common.CollectRes;
import com.elvirio.base.bean.api.user.CollectListReq;
import com.elvirio.base.bean.api.user.CollectListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T.OnCancelCollectEvent;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyCollectionAdapter;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.demand_lv)
public class MyCollectionActivity extends BaseActivity {
    @ViewInject(R.id.lv_my_order)
    private PullToRefreshListView my_collection;
    /**
     * Page to request next; it starts at 1 and is reset or advanced before each refresh call.
     */
    private int page = 1;
    private MyCollectionAdapter adapter;
    /**
     * Backing list shared with the adapter, so removing from it and then calling
     * notifyDataSetChanged updates the rows shown.
     */
    private List<Goods> goodsList = new ArrayList<>();

    @Override
    protected String initTitle() {
        return getString(R.string.tv_mycollection);
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(my_collection);
        adapter = new MyCollectionAdapter(this, goodsList);
        my_collection.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so the call asks for the following
                // page.
                page++;
                network(false);
            }
        });
        my_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so the header count is subtracted to index
                // into goodsList.
                int i = position - my_collection.getRefreshableView().getHeaderViewsCount();
                Goods goods = goodsList.get(i);
            }
        });
        my_collection.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int i = position - my_collection.getRefreshableView().getHeaderViewsCount();
                // The corrected index goes to the dialog, which uses it for both adapter.getItem
                // and goodsList.remove.
                showDelectCollectdialog(i);
                return true;
            }
        });
        // Registration here is paired with the unregister in onDestroy, so cancel events reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(OnCancelCollectEvent event) {

        long goodsId = event.getGoodsId();
        Goods goods = new Goods();
        goods.setGoodsId(goodsId + "");
        // List.remove(Object) finds the entry through Goods.equals, so a listed item is removed
        // only when equality covers the goods id set here.
        goodsList.remove(goods);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        network(true);
    }

    /**
     * 我的收藏
     */
    private void network(boolean isShowProgress) {
        CollectListReq req = new CollectListReq();
        req.setPage(page);
        req.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
        UserDao.collectList(this, isShowProgress, req, new BaseCallBack<CollectListRes>() {
            @Override
            public void onSuccess(CollectListRes res) {
                // page is passed to the paging helper along with the new goods, so it knows which
                // page these rows belong to.
                BaseUtil.dealPageData(page, my_collection, adapter, goodsList, res.getGoodsList());
            }
        });
    }

    public void showDelectCollectdialog(final int position) {

        String[] data = getResources().getStringArray(R.array.btn_cancel_collect);
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Goods item = (Goods) adapter.getItem(position);

                CollectReq req = new CollectReq();
                // Operate 0 with the goods id is the request sent for the cancel option.
                req.setOperate(0);
                req.setId(item.getGoodsId() + "");

                CommonDao.collect(MyCollectionActivity.this, req, new BaseCallBack<CollectRes>() {
                    @Override
                    public void onSuccess(CollectRes res) {
                        // The row is removed only after the server reports success, and by the
                        // same index that was passed to the dialog.
                        goodsList.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
