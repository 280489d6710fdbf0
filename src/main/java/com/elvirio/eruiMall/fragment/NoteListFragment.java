/*
 * Shows a paged, pull-to-refresh list of topics loaded through TopicDao, optionally narrowed by a
 * keyword and a user id read from the host activity's intent. init binds the adapter and
 * listeners, loadData makes the first request with a progress indicator, and each later pull calls
 * getData after adjusting the shared page counter. Each successful response is merged into
 * noteList by BaseUtil.dealPageData, and its actionTime is saved and sent back as the last-get
 * time on the next request. Results from the detail, comment and publish screens return through
 * onActivityResult, which either reloads page one or updates one topic in the adapter.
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

/**
 * 社区
 */
@ContentView(R.layout.note_list)
public class NoteListFragment extends BaseFragment {

      /**
       * Request codes matched in onActivityResult; TO_INFO is also passed to
       * JumpUtil.jumpToNoteInfo and TO_COMMENT to the adapter.
       */
      public static final int TO_INFO = 1;
      public static final int TO_PUBLISH = 2;
      public static final int TO_COMMENT = 3;

      @ViewInject(R.id.lv_note)
      private PullToRefreshListView lv_note;
      @ViewInject(R.id.tv_notification)
      private TextView tv_notification;

      private NoteAdapter noteAdapter;
      /**
       * The same list instance goes to the NoteAdapter constructor and to dealPageData on every
       * success.
       */
      private List<Topic> noteList = new ArrayList<>();
      /**
       * One-based page number shared by every request: reset to 1 on pull-down and after a publish
       * result, and incremented before a pull-up request.
       */
      private int page = 1;
      private Animation outanimation;
      /**
       * Null until the first successful response, so the first request carries no last-get time.
       */
      private String actionTime;
      private String keyword;
      /**
       * True when the intent carried a non-empty keyword; it suppresses the update-count banner.
       */
      private boolean isFromOther;

      public static NoteListFragment newInstance(int moduleId) {
            NoteListFragment f = new NoteListFragment();
            Bundle bundle = new Bundle();
            // The int module id is widened and stored as a long under BaseIntentFlag.ID.
            bundle.putLong(BaseIntentFlag.ID, moduleId);
            f.setArguments(bundle);
            return f;
      }

      @Override
      protected void init() {
            // The keyword comes from the activity's intent, not from fragment arguments, so every
            // instance in the same activity sends the same keyword.
            keyword = activity.getIntent().getStringExtra(BaseIntentFlag.STR);
            isFromOther = !TextUtils.isEmpty(keyword);
            outanimation = AnimationUtils.loadAnimation(activity, R.anim.tv_notice_alpha_out);
            noteAdapter = new NoteAdapter(activity, noteList, TO_COMMENT);
            lv_note.setAdapter(noteAdapter);
            lv_note.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                  @Override
                  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down restarts from the first page without a progress dialog; the
                        // list's own refresh indicator is shown instead.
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
                        // The detail screen opens only when MyUtils.isLoginDeal reports a
                        // logged-in user.
                        if (MyUtils.isLoginDeal(activity)) {
                              // The click position counts the inner ListView's header views, so
                              // they are subtracted to get the adapter index; with one header,
                              // tapping position 1 opens item 0.
                              int i = position - lv_note.getRefreshableView().getHeaderViewsCount();
                              Topic note = noteAdapter.getItem(i);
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
       * Builds the request from the current page, the default page size, the saved actionTime, the
       * optional user id and the keyword, then dispatches the result to the failure or success
       * handler.
       */
      private void getData(boolean isShowProgress) {
            TopicListReq req = new TopicListReq();
            req.setPage(page);
            req.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
            // A missing extra yields 0, and only positive ids are sent, so 0 or negative means no
            // user filter.
            long userId = activity.getIntent().getLongExtra(BaseIntentFlag.USER_ID, 0);
            req.setLastGetTime(actionTime);
            if (userId > 0) {
                  req.setUserId(userId);
            }
            req.setKeyword(keyword);
            TopicDao.topicList(activity, isShowProgress, req, new BaseCallBack<TopicListRes>() {
                  @Override
                  public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                        super.onFailure(baseActivity, code, errorMsg);
                        // The page that failed is passed so BaseUtil can decide how to finish the
                        // list's refresh state.
                        BaseUtil.dealPageLoadFail(page, lv_note);
                  }

                  @Override
                  public void onSuccess(TopicListRes res) {
                        BaseUtil.dealPageData(page, lv_note, noteAdapter, noteList, res.getTopicList());
                        actionTime = res.getActionTime();

                        //如果不是其他类进入的 检查有没有数据要更新
                        if (!isFromOther && page == 1) {
                              Integer updateCount = res.getUpdateCount();
                              // updateCount is a boxed Integer, so null is checked before unboxing
                              // for the comparison.
                              if (updateCount != null && updateCount > 0) {
                                    tv_notification.setText(getString(R.string.topic_update_count, updateCount));
                                    tv_notification.setVisibility(View.VISIBLE);
                                    tv_notification.startAnimation(outanimation);
                                    // The banner is hidden 500 ms after it starts its fade-out
                                    // animation.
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
            // Cancelled or failed results are ignored.
            if (resultCode == Activity.RESULT_OK) {
                  switch (requestCode) {
                        case TO_PUBLISH:
                              // After a publish, the list reloads from page one with a progress
                              // indicator so the new topic appears.
                              page = 1;
                              getData(true);
                              break;

                        case TO_INFO:
                        case TO_COMMENT:
                              // Detail and comment screens return data that NoteUtil applies to
                              // the matching topic in the adapter, without reloading.
                              NoteUtil.onResultRefreshTopic(data, noteAdapter);
                              break;
                  }
            }
      }
}
