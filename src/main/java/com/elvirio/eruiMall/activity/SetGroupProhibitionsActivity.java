/*
 * Lets the user mute (block) and unmute group members for a number of minutes, either everyone at
 * once through a switch or a chosen set through a member picker. The intent supplies the starting
 * member list, group id and role. loadData calls netBlockTime, which reloads members from the
 * server, rebuilds the blocked list and the grid, and may turn the switch on. Every successful
 * block or unblock request ends by calling netBlockTime again, so the grid and switch follow the
 * server after a change. The showingBlockState flag must be set around any programmatic switch
 * change so that the listener sends no request for it.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.bean.api.group.SetBlockReq;
import com.elvirio.base.bean.api.group.SetBlockRes;
import com.elvirio.base.bean.api.group.SetUnBlockRep;
import com.elvirio.base.bean.api.group.SetUnBlockRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.switchbutton.SwitchButton;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.GroupMembersGvAdapter;
import com.elvirio.eruiMall.dao.GroupDao;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置群禁言
 */
@ContentView(R.layout.activity_nowords)
public class SetGroupProhibitionsActivity extends BaseActivity {
    /**
     * Shows the duration of the last blocked member found by netBlockTime, as blockTime plus one
     * followed by the minute suffix.
     */
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.sw_all_nowords)
    private SwitchButton sw_all_nowords;
    @ViewInject(R.id.gridview)
    private GridView gridview;
    @ViewInject(R.id.img_pull)
    private ImageView img_pull;
    /**
     * Replaced by the server list on each netBlockTime; the block-all branch also removes entries
     * whose role is "1" from this list in place.
     */
    private List<Members> membersList; //群成员列表

    /**
     * Members returned by the picker for request codes 1 and 2; an empty list when the result
     * carries no data.
     */
    private List<Members> selectedmembers;
    private GroupMembersGvAdapter gvAdapter;

    /**
     * Rebuilt on each netBlockTime from the members whose blockTime is non-zero, and given to the
     * grid adapter together with the full list.
     */
    private List blockerList; // 存放被禁言的人
    private String groupId; // 群Id；
    private String ownRole; //群成员身份
    private long creatorId; // 群主id
    /**
     * Stays 0 until the first block request, which replaces it with the first value of
     * selector_block_time_value and keeps it for later requests.
     */
    private int time; //禁言时长（分钟）
    /**
     * True while the loaded block state is put on the switch, so that no request is sent for it.
     */
    private boolean showingBlockState;


    /**
     * 点击事件
     */
    @Event({R.id.tv_selected, R.id.tv_select_time})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time: // 选择时间
                pullDownSelectionBox(v);
                break;
            case R.id.tv_selected: // 跳转选择要禁言的群成员
                // Opens the member picker with the current membersList; the chosen members come
                // back through onActivityResult.
                JumpUtil.jumpToSelectMember(this, 3, 1, membersList);
                break;
        }
    }


    @Override
    protected String initTitle() {
        return getString(R.string.title_setgroupnowords);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // The cast expects an ArrayList of Members. The block-all switch iterates this list, so it
        // must be non-null before netBlockTime first replaces it.
        membersList = (ArrayList) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        creatorId = intent.getLongExtra(BaseIntentFlag.PARENT_ID, 0);//群主的id,
        groupId = intent.getStringExtra(BaseIntentFlag.ID);
        ownRole = intent.getStringExtra(BaseIntentFlag.TYPE);

        sw_all_nowords.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made by netBlockTime while it shows the loaded state, so reading
                // the state never sends a block request.
                if (showingBlockState) {
                    return;
                }
                List<String> selectmembers = new ArrayList<>();
                if (isChecked) {
                    if (groupId != null) {
                        SetBlockReq req = new SetBlockReq();

                        req.setGroupId(groupId);
                        // Collects the ids from membersList and removes role "1" members from
                        // membersList itself through the iterator, so they are not blocked and
                        // stay out of the list until netBlockTime replaces it.
                        for (Iterator<Members> iterator = membersList.iterator(); iterator.hasNext(); ) {
                            Members mem = iterator.next();
                            if (String.valueOf(1).equals(mem.getRole())) {
                                iterator.remove();
                            } else {
                                selectmembers.add(String.valueOf(mem.getUserId()));
                            }
                        }
                        // Drops the current user's id, read from preferences, by string equality;
                        // List.remove(Object) removes only the first match and does nothing if the
                        // id is absent.
                        selectmembers.remove(String.valueOf(SystemPreferences.getLong(BaseConstants.USER_ID)));// 不禁言自己

                        req.setMemberIds(selectmembers.toArray(new String[selectmembers.size()]));
                        // With no duration chosen, the first entry of the duration array is used.
                        if (time == 0) {
                            time = getResources().getIntArray(R.array.selector_block_time_value)[0];
                        }
                        req.setMinute(time);

                        GroupDao.setBlock(SetGroupProhibitionsActivity.this, req, new BaseCallBack<SetBlockRes>() {
                            @Override
                            public void onSuccess(SetBlockRes res) {
                                showToast(R.string.has_been_full_prohibition);
                                netBlockTime();
                            }
                        });
                    }
                } else {
                    if (groupId != null) {
                        SetUnBlockRep req = new SetUnBlockRep();
                        req.setGroupId(groupId);

                        // Switching off unblocks every member in the current list, with no role
                        // filter and without skipping the current user.
                        for (int i = 0; i < membersList.size(); i++) {
                            Members member = membersList.get(i);
                            selectmembers.add(String.valueOf(member.getUserId()));
                        }
                        req.setMemberIds(selectmembers.toArray(new String[selectmembers.size()]));

                        GroupDao.setUnBlock(SetGroupProhibitionsActivity.this, req, new BaseCallBack<SetUnBlockRes>() {
                            @Override
                            public void onSuccess(SetUnBlockRes res) {
                                netBlockTime();
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    protected void loadData() {
        netBlockTime(); // 网络获取禁言信息
    }

    /**
     * 选择禁言时间 暂不用
     */
    private void pullDownSelectionBox(View v) {
    }

    /**
     * 展示禁言人的列表
     */
    private void netBlockTime() {
        // A fresh list is assigned before the request is sent, and the success callback fills it
        // from the response.
        blockerList = new ArrayList<>();
        GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);
        GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes res) {

                membersList = res.getUsers();
                for (int i = 0; i < membersList.size(); i++) {
                    // blockTime is unboxed in the comparisons below, so the server must send a
                    // value for each member.
                    Integer blockTime = membersList.get(i).getBlockTime();
                    int role = Integer.parseInt(membersList.get(i).getRole());

                    if (blockTime != 0) {
                        // Each blocked member overwrites the label, so the label ends with the
                        // last one in the list; for example, blockTime 9 shows 10 followed by the
                        // minute suffix.
                        tv_time.setText((blockTime + 1) + getString(R.string.min));
                    }

                    if (blockTime != 0) {
                        blockerList.add(membersList.get(i));//添加禁言人员

                    }

                }

                // 除去两人外其余均被禁言时，开关置为打开
                if (membersList.size() - 2 != 0) {
                    // Example: with 10 members, 8 or 9 blocked turns the switch on. The outer
                    // check skips a two-member group, where 0 blocked would otherwise match size
                    // minus 2. This method only turns the switch on, never off.
                    if (blockerList.size() == membersList.size() - 2 || blockerList.size() == membersList.size() - 1) {
                        // The flag is set around setChecked so the listener returns early instead
                        // of blocking everyone again.
                        showingBlockState = true;
                        sw_all_nowords.setChecked(true);
                        showingBlockState = false;
                    }
                }
                // A new adapter is built on every reload from the blocked list and the full list.
                gvAdapter = new GroupMembersGvAdapter(SetGroupProhibitionsActivity.this, blockerList, membersList, groupId, ownRole, 3);
                gridview.setAdapter(gvAdapter);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 blocks the chosen members through netSetBlock.
                case 1:// 选择群成员

                    // A result without data becomes an empty list, which still sends a request
                    // with no member ids.
                    if (data == null) {
                        selectedmembers = new ArrayList<>();
                    } else {
                        selectedmembers = (List<Members>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
                    }
                    netSetBlock();
                    break;

                // Code 2 unblocks the chosen members directly and reloads the list on success.
                case 2:
                    if (data == null) {
                        selectedmembers = new ArrayList<>();
                    } else {
                        selectedmembers = (List<Members>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
                    }
                    //花名册中的集合
                    String[] strings = new String[selectedmembers.size()];
                    for (int i = 0; i < selectedmembers.size(); i++) {
                        Members member = selectedmembers.get(i);
                        strings[i] = member.getUserId() + "";
                    }
                    SetUnBlockRep req = new SetUnBlockRep();
                    req.setMemberIds(strings);
                    req.setGroupId(groupId);

                    GroupDao.setUnBlock(this, req, new BaseCallBack<SetUnBlockRes>() {
                        @Override
                        public void onSuccess(SetUnBlockRes res) {
                            netBlockTime();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 设置禁言
     */
    private void netSetBlock() {
        SetBlockReq req = new SetBlockReq();
        req.setGroupId(groupId);
        //添加id在数组里面
        String[] strings = new String[selectedmembers.size()];
        for (int i = 0; i < selectedmembers.size(); i++) {
            Members member = selectedmembers.get(i);
            strings[i] = member.getUserId() + "";
        }
        req.setMemberIds(strings);
        // Uses the same duration rule as the block-all switch and reloads the list after success.
        if (time == 0) {
            time = getResources().getIntArray(R.array.selector_block_time_value)[0];
        }
        req.setMinute(time);
        GroupDao.setBlock(this, req, new BaseCallBack<SetBlockRes>() {
            @Override
            public void onSuccess(SetBlockRes res) {
                netBlockTime();
            }
        });

    }

    /**
     * 展示选择禁言时间
     */
    private void showTimeSelected() {
    }

}
