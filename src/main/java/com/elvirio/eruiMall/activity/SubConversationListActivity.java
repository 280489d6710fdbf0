/*
 * Shows the Rong IM sub-conversation list inside this screen's frame layout and sets the title
 * from the launching URI. It overrides the initTitle, init and loadData hooks of BaseActivity, and
 * loadData does nothing here.
 */
package com.elvirio.eruiMall.activity;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_fl_content)
public class SubConversationListActivity extends BaseActivity{
    @Override
    protected String initTitle() {
        int titleResId = 0;
        // Only the SYSTEM conversation type maps to a title. Any other or missing "type" leaves
        // the id at 0, which is never a valid resource id, so the title is null.
        String type = getIntent().getData().getQueryParameter("type");
        if(Conversation.ConversationType.SYSTEM.getName().equals(type)) {
            titleResId = R.string.system_message;
        }
        return titleResId == 0 ? null : getString(titleResId);
    }

    @Override
    protected void init() {
        // A recreated screen keeps the list the system restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_layout) == null) {
            SubConversationListFragment subListFragment = new SubConversationListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, subListFragment).commit();
        }
    }

    @Override
    protected void loadData() {

    }
}
