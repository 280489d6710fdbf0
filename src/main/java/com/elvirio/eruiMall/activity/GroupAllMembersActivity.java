/*
 * Shows every member of one group in a grid with a search box that narrows the grid as the user
 * types. initTitle reads the group id, member count and the viewer's role from the intent and
 * builds the title from the count. loadData fetches the members and creates the grid adapter.
 * filterData then filters that loaded list on each keystroke and gives the result to the adapter.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.MyGridView;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.GroupMembersGvAdapter;
import com.elvirio.eruiMall.dao.GroupDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_allmembers)
public class GroupAllMembersActivity extends BaseActivity {
    private String groupId;
    /**
     * Passed unchanged to the grid adapter on creation.
     */
    private String ownRole;
    /**
     * Null until the member request succeeds; filterData does nothing while it is null.
     */
    private List<Members> users;

    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    private GroupMembersGvAdapter gvAdapter;

    @ViewInject(R.id.et_search)
    private EditText et_search;

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra(BaseIntentFlag.ID);
        // Used only in the title; a missing extra shows 0, e.g. 12 members gives the all-members
        // label followed by "(12)".
        int membercount = intent.getIntExtra(BaseIntentFlag.NUM, 0);
        ownRole = intent.getStringExtra(BaseIntentFlag.TYPE);

        return getString(R.string.all_group_member) + "(" + membercount + ")";
    }

    @Override
    protected void init() {
        // Filters on every text change, so clearing the box restores the full list at once.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);
        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes res) {
                // A null response leaves the grid empty and the adapter unset, so typing has no
                // effect.
                if (res != null) {
                    users = res.getUsers();
                    // The adapter receives the full member list, an empty second list, the group
                    // id, the viewer's role and 0.
                    gvAdapter = new GroupMembersGvAdapter(GroupAllMembersActivity.this, users, new ArrayList<Members>(), groupId, ownRole, 0);
                    gridview.setAdapter(gvAdapter);
                }
            }
        });
    }

    @Event({R.id.tv_cancel})
    private void click(View v) {
        switch (v.getId()) {
        case R.id.tv_cancel:
            finish();
            break;
        }
    }

    private void filterData(String filterStr) {
        // members not loaded yet
        if (users == null || gvAdapter == null) {
            return;
        }
        List<Members> filterDateList = new ArrayList<>();

        // An empty query hands back the full loaded list itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = users;
        } else {
            for (Members groupMember : users) {
                // Case-insensitive substring match on display name or nickname, with nulls
                // formatted first; e.g. "ann" matches a display name "Joanne".
                if (BaseUtil.formatNull(groupMember.getDisplayName()).toLowerCase().contains(filterStr.toLowerCase()) || BaseUtil.formatNull(groupMember.getNickName()).toLowerCase().contains(filterStr.toLowerCase())) {
                    filterDateList.add(groupMember);
                }
            }
        }
        gvAdapter.updateListView(filterDateList);
    }
}
