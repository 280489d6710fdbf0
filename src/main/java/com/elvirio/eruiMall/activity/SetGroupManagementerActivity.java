/*
 * Shows a group's administrators and keeps them in step with the server after the user adds or
 * removes some. The member list passed in the intent is replaced on load by networkMembers. That
 * method fetches the group's members by groupId, keeps those whose role is "2" as managers and
 * gives both lists to a grid adapter. Results that come back with RESULT_OK carry the chosen
 * members: request code 1 adds them as admins and code 2 removes them. Each success calls
 * networkMembers again so the grid reflects the server.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.AddAdminReq;
import com.elvirio.base.bean.api.group.AddAdminRes;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.bean.api.group.RemoveAdminReq;
import com.elvirio.base.bean.api.group.RemoveAdminRes;
import com.elvirio.base.util.BaseCallBack;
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

@ContentView(R.layout.activity_setgroupmanagementer)
public class SetGroupManagementerActivity extends BaseActivity {
    @ViewInject(R.id.gridview)
    private MyGridView gridView;

    @ViewInject(R.id.tv_management_num)
    private TextView tv_management_num;

    private GroupMembersGvAdapter gvAdapter;

    /**
     * Starts as the serialized list from the intent and is replaced by the server's user list on
     * every refresh.
     */
    private List<Members> allMembers;

    private long creatorId;

    /**
     * The caller's own role in the group, passed through to the adapter unchanged.
     */
    private String ownRole;

    private String groupId;


    /**
     * Members returned by the last add or remove screen. These are only used to build the ID list
     * for that request.
     */
    List<Members> selectedmembers;
    List<Members> managerList;

    @Override
    protected String initTitle() {

        return getString(R.string.title_setgroupmanagementer);

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        allMembers = (List<Members>) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        creatorId = intent.getLongExtra(BaseIntentFlag.PARENT_ID, 0);
        groupId = intent.getStringExtra(BaseIntentFlag.ID);
        ownRole = intent.getStringExtra(BaseIntentFlag.TYPE);

    }

    @Override
    protected void loadData() {

        networkMembers();

    }

    private void networkMembers() {
        // Recreated before each request, so a refresh after an add or remove rebuilds the manager
        // list instead of appending duplicates.
        managerList = new ArrayList<>();
        GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);
        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes res) {

                allMembers = res.getUsers();

                for (int i = 0; i < allMembers.size(); i++) {
                    String role = allMembers.get(i).getRole();
                    // The role arrives as a string, so it is compared with "2" rather than with
                    // the number; e.g. a member with role "1" is left out of managerList.
                    if (String.valueOf(2).equals(role)) {
                        managerList.add(allMembers.get(i));
                    }
                }

                // A new adapter is built on every refresh, so the grid always shows the latest
                // server lists.
                gvAdapter = new GroupMembersGvAdapter(SetGroupManagementerActivity.this, managerList, allMembers, groupId, ownRole, 2);
                gridView.setAdapter(gvAdapter);

            }
        });

    }

    @Event(R.id.back)
    private void click(View view) {

        switch (view.getId()) {
            // The back click is bound here but does nothing in this handler.
            case R.id.back:

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> idList = new ArrayList<String>();
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:

                    // A null intent gives an empty selection, so the request below is still sent
                    // with an empty ID array.
                    selectedmembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);

                    AddAdminReq req = new AddAdminReq();
                    req.setGroupId(groupId);
                    for (int i = 0; i < selectedmembers.size(); i++) {
                        // User IDs are sent as strings; e.g. selected users 7 and 9 become ["7",
                        // "9"].
                        idList.add(selectedmembers.get(i).getUserId() + "");

                    }
                    req.setMemberIds(idList.toArray(new String[idList.size()]));

                    GroupDao.addAdmin(this, req, new BaseCallBack<AddAdminRes>() {
                        @Override
                        public void onSuccess(AddAdminRes res) {
                            // Reloads from the server rather than editing managerList locally, so
                            // the grid shows the roles the server actually stored.
                            networkMembers();

                        }
                    });

                    break;

                case 2:

                    selectedmembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);

                    RemoveAdminReq removeAdminReq = new RemoveAdminReq();
                    removeAdminReq.setGroupId(groupId);
                    for (int i = 0; i < selectedmembers.size(); i++) {
                        idList.add(selectedmembers.get(i).getUserId() + "");

                    }
                    removeAdminReq.setMemberIds(idList.toArray(new String[idList.size()]));

                    GroupDao.removeAdmin(this, removeAdminReq, new BaseCallBack<RemoveAdminRes>() {
                        @Override
                        public void onSuccess(RemoveAdminRes res) {
                            networkMembers();

                        }
                    });

                    break;
                default:
                    break;
            }

        }

    }

}
