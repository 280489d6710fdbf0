/*
 * Builds a topic post from a module choice, a title and body text. init turns the passed module
 * list into spinner entries whose positions line up with the modules list. publish checks the
 * text, maps the spinner position back to a module id and submits. On success the caller gets
 * RESULT_OK with flag 1.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.topic.SubmitTopicReq;
import com.elvirio.base.bean.api.topic.SubmitTopicRes;
import com.elvirio.base.bean.api.user.ModuleList;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.TopicDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new topic (NoteListActivity's "publish"): module (from extra "OBJ_LIST", a list of
 * ModuleList), title and text, sent with topic/submitTopic from the title-bar button. Title and
 * text are required; success closes with RESULT_OK and extra "flag" 1.
 */
@ContentView(R.layout.activity_text_post)
public class CreationActivity extends BaseActivity {

    @ViewInject(R.id.sp_post_module)
    private Spinner sp_post_module;
    @ViewInject(R.id.ed_post_title)
    private EditText ed_post_title;
    @ViewInject(R.id.ed_post_content)
    private EditText ed_post_content;

    /**
     * Kept in the same order as the spinner entries, so a spinner position indexes this list.
     */
    private final List<ModuleList> modules = new ArrayList<>();

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.submit);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        return getString(R.string.creation_title);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        // A non-list extra and any non-ModuleList items are dropped, so a missing extra leaves the
        // list empty.
        Object extra = getIntent().getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) {
                if (o instanceof ModuleList) {
                    modules.add((ModuleList) o);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (ModuleList m : modules) {
            names.add(m.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_post_module.setAdapter(adapter);
        // With no modules the spinner is hidden and no module id is sent.
        sp_post_module.setVisibility(modules.isEmpty() ? View.GONE : View.VISIBLE);
        // The title field is made visible here in activity_text_post, a layout that
        // CommentOrForwardActivity also uses.
        ed_post_title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
    }

    private void publish() {
        String title = ed_post_title.getText().toString().trim();
        String content = ed_post_content.getText().toString().trim();
        // Title is checked before text, and each empty field shows its own hint as the toast.
        if (TextUtils.isEmpty(title)) {
            showToast(ed_post_title.getHint());
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(ed_post_content.getHint());
            return;
        }
        SubmitTopicReq req = new SubmitTopicReq();
        // With nothing selected the position is -1, and the range check leaves the module id
        // unset.
        int position = sp_post_module.getSelectedItemPosition();
        if (position >= 0 && position < modules.size()) {
            req.setModuleId(modules.get(position).getId());
        }
        req.setTitle(title);
        req.setContent(content);
        TopicDao.submitTopic(this, req, new BaseCallBack<SubmitTopicRes>() {
            @Override
            public void onSuccess(SubmitTopicRes res) {
                showToast(getString(R.string.post_sent));
                Intent data = new Intent();
                // Set before finish, so the caller receives this result.
                data.putExtra(BaseIntentFlag.FLAG, 1);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
