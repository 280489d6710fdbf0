/*
 * Shows one tab of coin records in a pull-to-refresh list. The tab index passed to newInstance
 * travels in the arguments bundle and is read back in init. There it picks the adapter's mode and
 * the request type, which is the tab index plus one, so tab 0 asks for type 1. The page field is
 * shared state: pull-down resets it to 1, pull-up adds one, and refreshData also clears the
 * adapter before reloading page 1. network builds the paged request from the current page, the
 * default page size and the type.
 */
package com.elvirio.eruiMall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.api.user.MyCoinRecordReq;
import com.elvirio.base.bean.api.user.Record;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.OilCoinAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.default_abslv)
public class MyOilFragment extends BaseFragment {

	@ViewInject(R.id.default_abs_lv)
	private PullToRefreshListView lv_my_oil;
	private OilCoinAdapter adapter;
	private BaseActivity activity;
	/**
	 * Zero-based tab index from the arguments; it defaults to 0 when the bundle lacks the key.
	 */
	private int tabIndex;
	/**
	 * One-based page number; every reload path sets it back to 1 before requesting.
	 */
	private int page = 1;
	/**
	 * Handed to the adapter in init, so the adapter is built over this list.
	 */
	List<Record> recordList = new ArrayList<>();

	public static MyOilFragment newInstance(int index) {
		MyOilFragment f = new MyOilFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(BaseIntentFlag.POSITION, index);
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void init() {
		BaseUtil.setEmptyView(lv_my_oil);
		tabIndex = getArguments().getInt(BaseIntentFlag.POSITION, 0);// 获取标签页
		// The cast requires the host to be a BaseActivity; any other host throws
		// ClassCastException here.
		activity = (BaseActivity) getActivity();
		lv_my_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			};
		});
		adapter = new OilCoinAdapter(activity, recordList, tabIndex);
		lv_my_oil.setAdapter(adapter);
		lv_my_oil.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				network(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = page + 1;
				network(false);
			}
		});

	}

	@Override
	protected void loadData() {
		// isLoad is inherited from BaseFragment, and only the first load shows a progress
		// indicator.
		if (isLoad)
			network(true);
	}

	/**
	 * 网络获取数据
	 * 
	 * @param isShowProgress
	 */
	private void network(boolean isShowProgress) {
		MyCoinRecordReq req = new MyCoinRecordReq();
		req.setPage(page);
		req.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);  //10条一页
		// The server type is one-based while the tab index is zero-based: tab 1 requests type 2.
		req.setType(tabIndex + 1);
	}

	/**
	 * 清空列表并从第一页重新加载
	 */
	public void refreshData() {
		page = 1;
		// The adapter is cleared and redrawn first, so the list shows empty until page 1 arrives.
		adapter.clear();
		adapter.notifyDataSetChanged();
		network(false);
	}
}
