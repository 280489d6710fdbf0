/*
 * Hosts the group management menu: init reads the member list, manager list, group id, creator id
 * and own role from the launching intent, and the two menu rows forward these values to the next
 * screen. The manager screen gets every value. The prohibition screen gets all of them except the
 * manager list. Extras are forwarded under the same keys they were read from, so each screen reads
 * them the same way.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.base_defult_list)
public class GroupManagementActivity extends BaseActivity {

    @ViewInject(R.id.tv_setmanage)
    private TextView tv_setmanage;
    @ViewInject(R.id.tv_setgrou_banned_words)
    private TextView tv_setgrou_banned_words;

    /**
     * Every member of the group, read from the OBJ_LIST extra in init; the click handler needs
     * init to have run first.
     */
    private ArrayList<Members> allMembers;
    /**
     * Current managers, read from the OBJ extra and forwarded only to the manager screen.
     */
    private ArrayList<Members> managerList ;
    public static final int TO_FRIENDS_SELECTED_MANAGER = 2;
    public static final int TO_FRIENDS_TRANS = 3;
    private String groupId ;
    /**
     * Creator id from the PARENT_ID extra; it is 0 when the launching intent does not carry it.
     */
    private long creatorId;
    private String ownRole;

    @Event({R.id.tv_setmanage, R.id.tv_setgrou_banned_words})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_setmanage://设置管理员
                Intent managementerintent = new Intent(this, SetGroupManagementerActivity.class);
                // Each list is passed as a new shallow ArrayList built from the field, so the
                // extra holds its own list object.
                managementerintent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(allMembers));
                managementerintent.putExtra(BaseIntentFlag.OBJ, new ArrayList<>(managerList));
                managementerintent.putExtra(BaseIntentFlag.ID, groupId);
                managementerintent.putExtra(BaseIntentFlag.PARENT_ID, creatorId);
                // The caller's role string is forwarded under TYPE, as received, to both screens.
                managementerintent.putExtra(BaseIntentFlag.TYPE, ownRole);
                startActivity(managementerintent);
                break;
            case R.id.tv_setgrou_banned_words: //设置禁言
                Intent intent = new Intent(this, SetGroupProhibitionsActivity.class);
                intent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(allMembers));
                intent.putExtra(BaseIntentFlag.ID, groupId);
                intent.putExtra(BaseIntentFlag.TYPE, ownRole);
                intent.putExtra(BaseIntentFlag.PARENT_ID, creatorId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_group_manage);
    }

    @Override
    protected void loadData() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        Intent intent = getIntent();
        allMembers = (ArrayList<Members>) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        managerList = (ArrayList<Members>) intent.getSerializableExtra(BaseIntentFlag.OBJ);
        groupId = intent.getStringExtra(BaseIntentFlag.ID);
        // The default of 0 is what creatorId holds when PARENT_ID is absent.
        creatorId = intent.getLongExtra(BaseIntentFlag.PARENT_ID,0);
        ownRole = intent.getStringExtra(BaseIntentFlag.TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
            }
        }
    }
}
