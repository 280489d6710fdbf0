/*
 * Lists a user's topics in a pull-to-refresh list, for the user id in the intent. With type 0 it
 * first loads that user's profile into a header above the list; any other type skips the header
 * and shows the my-topics title. loadData picks the path, getData fetches one page into the shared
 * topicList through BaseUtil.dealPageData, and pulling down or up changes page before fetching
 * again. Tapping a topic opens its detail screen, and the returned result updates the adapter.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.TopicListReq;
import com.elvirio.base.bean.api.TopicListRes;
import com.elvirio.base.bean.api.user.CheckUserDetailReq;
import com.elvirio.base.bean.api.user.CheckUserDetailRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.NoteAdapter;
import com.elvirio.eruiMall.dao.TopicDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.NoteUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.note_list)
public class OtherInfoActivity extends BaseActivity {

    @ViewInject(R.id.lv_note)
    private PullToRefreshListView lv_topic;

    /**
     * One-based page number: pulling down resets it to 1, pulling up moves it forward by one
     * before fetching.
     */
    private int page = 1;

    /**
     * The list is shared with the adapter and filled through BaseUtil.dealPageData.
     */
    private List<Topic> topicList = new ArrayList<>();
    private NoteAdapter topicAdapter;

    /**
     * Type 0 means another user's profile and sends list type 4. Any other value is replaced by 2
     * in loadData.
     */
    private int type;
    private long userId;

    /**
     * Request codes compared in onActivityResult: TO_INFO for the topic detail screen, TO_COMMENT
     * for comment counts.
     */
    private static final int TO_INFO = 1;
    public static final int TO_COMMENT = 2;

    @Override
    protected String initTitle() {
        // type and userId are read from the intent here and later used by loadData and getData;
        // both default to 0 when missing.
        type = getIntent().getIntExtra(BaseIntentFlag.TYPE, 0);
        userId = getIntent().getLongExtra(BaseIntentFlag.USER_ID, 0);
        return type == 0 ? "" : getResources().getString(R.string.title_my_topic);
    }

    @Override
    protected void init() {
        lv_topic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        lv_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so they are subtracted first. For example,
                // with one header, position 1 becomes topic 0.
                int i = position - lv_topic.getRefreshableView().getHeaderViewsCount();
                Topic topic = topicAdapter.getItem(i);
                JumpUtil.jumpToNoteInfo(OtherInfoActivity.this, topic.getId(), TO_INFO);
            }
        });
    }

    @Override
    protected void loadData() {
        // On the profile path, the adapter is set only after the profile arrives, so the header is
        // added before setAdapter, the order older ListView versions require.
        if (type == 0) {
            CheckUserDetailReq req = new CheckUserDetailReq();
            req.setUserId(userId);
            UserDao.checkUserDetaile(this, req, new BaseCallBack<CheckUserDetailRes>() {
                @Override
                public void onSuccess(CheckUserDetailRes res) {
                    View listViewHeader = getLayoutInflater().inflate(R.layout.header_other_info, null, false);
                    ImageView img_avatar = listViewHeader.findViewById(R.id.img_avatar);
                    ImageUtil.showAvatar(img_avatar, res.getAvatar());

                    TextView tv_name = listViewHeader.findViewById(R.id.tv_name);
                    tv_name.setText(res.getNickName());

                    TextView tv_follow_number = listViewHeader.findViewById(R.id.tv_follow_number);

                    TextView tv_fans_number = listViewHeader.findViewById(R.id.tv_fans_number);
                    // The count is turned into a String first, because setText with an int would
                    // be read as a string resource id.
                    tv_fans_number.setText(res.getFansCount() + "");

                    TextView tv_area = listViewHeader.findViewById(R.id.tv_area);

                    ListView lv_note = lv_topic.getRefreshableView();
                    // Passing false makes the profile header unselectable, so taps on it are not
                    // treated as list items.
                    lv_note.addHeaderView(listViewHeader, null, false);

                    topicAdapter = new NoteAdapter(OtherInfoActivity.this, topicList, 2);
                    lv_topic.setAdapter(topicAdapter);
                    getData(true);
                }
            });
        } else {
            topicAdapter = new NoteAdapter(this, topicList, 2);
            lv_topic.setAdapter(topicAdapter);
            // After this, every request for this screen uses type 2.
            type = 2;

            getData(true);
        }
    }

    private void getData(boolean isShowProgress) {
        TopicListReq req = new TopicListReq();
        // Type 0 is sent to the server as 4; other values go as they are.
        req.setType(type == 0 ? 4 : type);
        req.setPage(page);
        req.setPageSize(BaseConstants.DEFAULT_PAGE_SIZE);
        req.setUserId(userId);
        TopicDao.topicList(this, isShowProgress, req, new BaseCallBack<TopicListRes>() {
            @Override
            public void onSuccess(TopicListRes res) {
                // The page number, list view, adapter, shared topicList and the new topics are all
                // handed to BaseUtil.dealPageData to apply the page.
                BaseUtil.dealPageData(page, lv_topic, topicAdapter, topicList, res.getTopicList());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_INFO:
                    // The result from the screen opened by jumpToNoteInfo is handed to NoteUtil to
                    // update the matching topic in the adapter.
                    NoteUtil.onResultRefreshTopic(data, topicAdapter);
                    break;
                case TO_COMMENT:
                    // Comment results update the topic counts through NoteUtil, with the flag set
                    // to true.
                    NoteUtil.onResultRefreshTopicCount(data, topicAdapter, true);
                    break;
            }
        }
    }
}
