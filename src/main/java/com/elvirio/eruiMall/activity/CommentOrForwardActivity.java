/*
 * Sends either a forward of a topic or a comment, depending on whether a Topic came in the intent.
 * initTitle reads the topic and wires the title-bar button to send. init sets the reply hint for
 * comments, and send builds the request for the chosen mode. Both success callbacks end in done.
 */
package com.elvirio.eruiMall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.common.CommentNoteReq;
import com.elvirio.base.bean.api.common.CommentNoteRes;
import com.elvirio.base.bean.api.common.ForwardNoteReq;
import com.elvirio.base.bean.api.common.ForwardNoteRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.CommonDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;

/**
 * Comments on a post or answers a comment (JumpUtil.jumpToComment: "TYPE" a CommentIdType
 * ordinal, "ID", "USER_ID", "NAME"), or forwards a topic with a remark (JumpUtil.jumpToForward:
 * "OBJ" the Topic). The title-bar button sends it (common/commentNote or common/forwardNote);
 * success closes the screen with RESULT_OK. A comment needs text, a forward does not.
 */
@ContentView(R.layout.activity_text_post)
public class CommentOrForwardActivity extends BaseActivity {

    /** What a comment answers; the ordinal travels as extra "TYPE". */
    public enum CommentIdType {
        /**
         * Only ordinals are compared, so reordering these changes what the callers' TYPE extras
         * mean.
         */
        COMMENT, POST
    }

    @ViewInject(R.id.ed_post_content)
    private EditText ed_post_content;

    private Topic topic;

    @Override
    protected String initTitle() {
        Serializable obj = getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        // A missing extra, or one that is not a Topic, puts the screen in comment mode.
        topic = obj instanceof Topic ? (Topic) obj : null;
        getTitleBar().setRightBtnText(R.string.submit);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return getString(topic != null ? R.string.forward_title : R.string.comment_title);
    }

    @Override
    protected void init() {
        String name = getIntent().getStringExtra(BaseIntentFlag.NAME);
        // The reply hint also becomes the toast that send shows when the text is empty.
        if (topic == null && !TextUtils.isEmpty(name)) {
            ed_post_content.setHint(getString(R.string.comment_reply_hint, name));
        }
    }

    @Override
    protected void loadData() {
    }

    private void send() {
        String content = ed_post_content.getText().toString().trim();
        // Forward mode sends even empty content, because the required-text check comes after this
        // branch.
        if (topic != null) {
            ForwardNoteReq req = new ForwardNoteReq();
            req.setId(topic.getId());
            req.setContent(content);
            CommonDao.forwardNote(this, req, new BaseCallBack<ForwardNoteRes>() {
                @Override
                public void onSuccess(ForwardNoteRes res) {
                    done();
                }
            });
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(ed_post_content.getHint());
            return;
        }
        // A missing TYPE counts as POST.
        int typeIndex = getIntent().getIntExtra(BaseIntentFlag.TYPE, CommentIdType.POST.ordinal());
        CommentNoteReq req = new CommentNoteReq();
        // A missing ID or USER_ID is sent as 0.
        req.setId(getIntent().getLongExtra(BaseIntentFlag.ID, 0));
        // COMMENT is sent as 0 and anything else as 1. For example, TYPE 0 gives 0, and a missing
        // TYPE (POST, ordinal 1) gives 1.
        req.setType(typeIndex == CommentIdType.COMMENT.ordinal() ? 0 : 1);
        req.setToUserId(getIntent().getLongExtra(BaseIntentFlag.USER_ID, 0));
        req.setContent(content);
        CommonDao.commentNote(this, req, new BaseCallBack<CommentNoteRes>() {
            @Override
            public void onSuccess(CommentNoteRes res) {
                done();
            }
        });
    }

    private void done() {
        showToast(getString(R.string.post_sent));
        setResult(RESULT_OK);
        finish();
    }
}
