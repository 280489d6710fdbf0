/*
 * Lists users who visited the current user or follow them, chosen by an intent flag in initTitle.
 * The list supports pull-to-refresh and paging. The list field is shared with the adapter, so
 * removing a row after a successful attention request shows up after notifyDataSetChanged.
 * Long-pressing a row opens a dialog whose chosen option becomes the attention request's operate
 * value.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.user.AttentionReq;
import com.elvirio.base.bean.api.user.AttentionRes;
import com.elvirio.base.bean.api.user.MyAttentionReq;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyVisitorOrFansAdapter;
import com.elvirio.eruiMall.dao.UserDao;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myvisitors_and_fans)
public class MyVisitorsOrFansActivity extends BaseActivity {
    @ViewInject(R.id.lv_my_visitor_fans)
    private PullToRefreshListView lv_my_visitor_fans;

    private MyVisitorOrFansAdapter adapter;

    /**
     * Pages start at 1. Pulling down resets the page to 1, and pulling up moves to the next page.
     */
    private int page = 1;
    /**
     * The adapter is given this same list instance, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<UserBasic> list = new ArrayList<>();
    /**
     * 1 means visitors and 2 means fans. It stays 0 for any other intent flag.
     */
    private int type;

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        // Flag 3 selects visitors and flag 4 selects fans. Any other value leaves the title null
        // and the type 0.
        int flag = intent.getIntExtra(BaseIntentFlag.FLAG,0);
        String title = null;
        if(flag == 3){

             title = getString(R.string.myvisitors);
            type = 1;
        }else if(flag == 4){
             title = getString(R.string.myfans);
            type = 2;
        }
        return title;
    }

    @Override
    protected void init() {
        BaseUtil.setEmptyView(lv_my_visitor_fans);
        adapter = new MyVisitorOrFansAdapter(this, list);
        lv_my_visitor_fans.setAdapter(adapter);
        lv_my_visitor_fans.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from the first page without a progress indicator.
                page = 1;
                network(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves the page forward before requesting, again without a progress
                // indicator.
                page++;
                network(false);
            }
        });
        lv_my_visitor_fans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView counts its header views in the position, so they are
                // subtracted to get the list index. For example, with one header, a tap at
                // position 1 maps to index 0.
                int i = position - lv_my_visitor_fans.getRefreshableView().getHeaderViewsCount();
                UserBasic userBasic = list.get(i);
            }
        });
        lv_my_visitor_fans.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                int i = position - lv_my_visitor_fans.getRefreshableView().getHeaderViewsCount();
                showAttentionDialog(i);
                return true;
            }
        });
    }

    /**
     * Option 0 is cancel attention and option 1 is follow. The chosen index goes straight into the
     * request's operate value.
     */
    public void showAttentionDialog(final int position) {
        final String[] data = {getString(R.string.cancel_attention),getString(R.string.follow)};
        final SelectDialog dialog = new SelectDialog(this, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                UserBasic userBasic = adapter.getItem(position);
                AttentionReq attentionReq = new AttentionReq();
                attentionReq.setOperate(pos);
                UserDao.attention(MyVisitorsOrFansActivity.this, attentionReq, new BaseCallBack<AttentionRes>() {
                    @Override
                    public void onSuccess(AttentionRes response) {
                        // When the request succeeds, the long-pressed row is removed whichever
                        // option was chosen, and then the list is refreshed. The dialog is closed
                        // only on success.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the first load asks for a progress indicator. Refreshes started by pulling do not.
        network(true);
    }

    private void network(boolean isShowProgress) {
        MyAttentionReq myAttentionReq = new MyAttentionReq();
    }
}
