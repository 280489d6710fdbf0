/*
 * Serves two text-entry screens, chosen by whether the launching intent carries a group ID extra.
 * With a group ID, the editor is prefilled with the passed notice, and the title-bar button sends
 * the text through GroupDao as the group's announcement, then returns RESULT_OK and closes.
 * Without one, the button sends the text through CommonDao as user feedback, shows a thanks toast
 * and closes. A text watcher keeps a counter view showing the input's current length.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.common.FeedBackReq;
import com.elvirio.base.bean.api.common.FeedBackRes;
import com.elvirio.base.bean.api.group.SetNoticeReq;
import com.elvirio.base.bean.api.group.SetNoticeRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.dao.GroupDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {
    @ViewInject(R.id.ed_text)
    private EditText ed_text;
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum;
    @ViewInject(R.id.tv)
    private TextView tv;

    private boolean isgroup;
    /**
     * Non-null only when the caller passed a group ID; this single test picks announcement mode
     * here, in the button handler and in the returned title.
     */
    private String groupId;
    /**
     * Initial announcement text from the caller; it is only used to prefill the editor.
     */
    private String notice;

    @Override
    protected String initTitle() {
        Intent intent=getIntent();
        groupId=intent.getStringExtra(BaseIntentFlag.ID);
        notice=intent.getStringExtra(BaseIntentFlag.STR);
        // Announcement mode hides the extra tip view and prefills the editor; feedback mode shows
        // that view and starts empty.
        if (groupId!=null){
            tv.setVisibility(View.GONE);
            ed_text.setHint(R.string.write_group_announcement);
            ed_text.setText(notice);
            getTitleBar().setRightBtnText(R.string.title_tv_reight);
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content=ed_text.getText().toString();
                    // Empty input shows the editor's hint as the toast, which in this branch is
                    // the announcement hint set above, and sends nothing.
                    if(TextUtils.isEmpty(content)){
                        showToast(ed_text.getHint());
                    }else {
                        SetNoticeReq setNoticeReq=new SetNoticeReq();
                        setNoticeReq.setGroupId(groupId);
                        setNoticeReq.setNotice(content);
                        GroupDao.setNotice(FeedbackActivity.this, setNoticeReq, new BaseCallBack<SetNoticeRes>() {
                            @Override
                            public void onSuccess(SetNoticeRes res) {
                                // The caller gets RESULT_OK and the screen closes only inside
                                // onSuccess, so it stays open with the text in place until the
                                // server call succeeds.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                    }
                }
            });
        }else {
            tv.setVisibility(View.VISIBLE);
            ed_text.setHint(R.string.ed_question);
            getTitleBar().setRightBtnText(getString(R.string.submit));
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content=ed_text.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        // Unlike announcement mode, feedback mode shows a dedicated "not empty"
                        // message rather than the hint.
                        showToast(getString(R.string.feed_nonull));
                    }else {
                        FeedBackReq feedBackReq=new FeedBackReq();
                        feedBackReq.setContent(content);
                        CommonDao.feedback(FeedbackActivity.this, feedBackReq, new BaseCallBack<FeedBackRes>() {
                            @Override
                            public void onSuccess(FeedBackRes res) {
                                showToast(getString(R.string.thanks));
                                finish();
                            }
                        });

                    }
                }
            });
        }
        // The same null test on groupId picks the title, so the title always matches the mode set
        // up above.
        return groupId!=null?getString(R.string.groupannouncement):getString(R.string.title_feedback);
    }

    @Override
    protected void init() {
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole editor instead of the s argument; the count is in chars, so
                // typing "abc" shows 3.
                String content=ed_text.getText().toString();
                tv_textnum.setText(content.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {

    }




}
