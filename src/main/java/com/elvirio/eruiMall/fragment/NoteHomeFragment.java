/*
 * Lists forum topics a page at a time in a pull-to-refresh list. Filters come from the host
 * activity's intent: a keyword, a topic type and an optional user id. The server's actionTime from
 * each success is stored and sent back with the next request. On a first-page load that was not
 * opened with a keyword, a positive update count is shown briefly in a notice banner. Item taps
 * require login and open the topic detail for result. onActivityResult either reloads from page 1
 * after a publish or updates a single topic after viewing or commenting.
 */
package com.elvirio.eruiMall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.TopicListReq;
import com.elvirio.base.bean.api.TopicListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.NoteAdapter;
import com.elvirio.eruiMall.dao.TopicDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.util.NoteUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.note_list)
public class NoteHomeFragment extends BaseFragment {
	/**
	 * Request codes checked in onActivityResult; TO_COMMENT is also passed to NoteAdapter.
	 */
	public static final int TO_INFO = 1;
	public static final int TO_PUBLISH = 2;
	public static final int TO_COMMENT = 3;

	@ViewInject(R.id.lv_note)
	private PullToRefreshListView lv_note;
	@ViewInject(R.id.tv_notification)
	private TextView tv_notification;
	private NoteAdapter noteAdapter;

	private List<Topic> noteList = new ArrayList<Topic>();
	private int page = 1;

	/**
	 * Search keyword from the intent's STR extra; it is sent with every request, and a non-empty
	 * value also sets isFromOther.
	 */
	private String keyword;
	private boolean isFromOther;
	/**
	 * Null until the first successful response, then each request carries the time from the
	 * previous response, on any page.
	 */
	private String actionTime;
	private Animation outanimation;

	public static NoteHomeFragment newInstance(int index) {
		NoteHomeFragment f = new NoteHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(BaseIntentFlag.POSITION, index);// 哪一个tab页状态
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void init() {
		// activity is inherited from BaseFragment; all filters are read from the host activity's
		// intent, not from this fragment's arguments.
		keyword = activity.getIntent().getStringExtra(BaseIntentFlag.STR);
		// Set when the fragment was opened with a search keyword; it suppresses the update-count
		// banner.
		isFromOther = !TextUtils.isEmpty(keyword);
		outanimation = AnimationUtils.loadAnimation(activity, R.anim.tv_notice_alpha_out);
		noteAdapter = new NoteAdapter(activity, noteList, TO_COMMENT);
		lv_note.setAdapter(noteAdapter);
		lv_note.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				getData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				getData(false);
			}
		});
		lv_note.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 用户需要先登录
				if (MyUtils.isLoginDeal(activity)) {
					// The list position counts header rows, so with one header, position 1 maps to
					// adapter item 0.
					int i = position - lv_note.getRefreshableView().getHeaderViewsCount();
					Topic note = noteAdapter.getItem(i);
					// Opened with TO_INFO so onActivityResult can update that topic when the
					// detail screen returns RESULT_OK.
					JumpUtil.jumpToNoteInfo(activity, note.getId(), TO_INFO);
				}
			}
		});
	}

	@Override
	protected void loadData() {
		getData(true);
	}

	/**
	 * 分页获取帖子列表
	 * 
	 * @param isShowProgress
	 */
	private void getData(boolean isShowProgress) {
		TopicListReq req = new TopicListReq();
		// A missing TYPE extra sends type 0.
		req.setType(activity.getIntent().getIntExtra(BaseIntentFlag.TYPE, 0));
		req.setPage(page);
		req.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
		long userId = activity.getIntent().getLongExtra(BaseIntentFlag.USER_ID, 0);
		req.setLastGetTime(actionTime);
		// The default of 0 means no user filter, so the user id is set only when it is positive.
		if (userId > 0) {
			req.setUserId(userId);
		}
		req.setKeyword(keyword);
		TopicDao.topicList(activity, isShowProgress, req, new BaseCallBack<TopicListRes>() {

			@Override
			public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
				super.onFailure(baseActivity, code, errorMsg);
				// The current page is passed along so the helper can handle a failed first load
				// differently from a failed later page.
				BaseUtil.dealPageLoadFail(page, lv_note);
			}

			@Override
			public void onSuccess(TopicListRes res) {
				// The page number is passed with the list and adapter, so the helper can tell a
				// fresh first page from a later one.
				BaseUtil.dealPageData(page, lv_note, noteAdapter, noteList, res.getTopicList());
				actionTime = res.getActionTime();
				// The banner only appears for page 1, that is, the initial load, a pull-down or a
				// reload after publishing, and never for keyword searches.
				if (!isFromOther && page == 1) {
					Integer updateCount = res.getUpdateCount();
					// A null or zero count shows nothing.
					if (updateCount != null && updateCount > 0) {
						tv_notification.setText(getString(R.string.topic_update_count, updateCount));
						tv_notification.setVisibility(View.VISIBLE);
						tv_notification.startAnimation(outanimation);
						// The fade-out animation starts at once, and the banner is set to GONE 500
						// ms later.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								tv_notification.setVisibility(View.GONE);
							}
						}, 500);
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TO_PUBLISH:
				page = 1;
				// After a publish the list reloads from page 1 with progress, so the new topic
				// appears.
				getData(true);
				break;
			case TO_COMMENT:
			case TO_INFO:
				// Viewing or commenting changes only one topic, so NoteUtil updates it from the
				// returned intent without reloading the list.
				NoteUtil.onResultRefreshTopic(data, noteAdapter);
				break;
			default:
				break;
			}
		}
	}

}
