/*
 * Shows a member list sorted by the first letter of each display name, with a side letter bar for
 * jumping. When type is 3 it mentions one tapped member in the chat input; otherwise it collects a
 * multi-selection. initTitle must run before init and loadData, because it reads mode, type and
 * the starting list from the launching Intent and wires the title-bar button that returns the
 * selection. loadData either fetches group members (type 3) or uses the passed list, and
 * dealMemberList then filters, copies, sorts and binds it. Item clicks toggle entries in
 * selectedMemberList, which the title-bar button hands back as the result.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.TitleBar;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.SortAdapter;
import com.elvirio.eruiMall.dao.GroupDao;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sort_list)
public class SelectMemberActivity extends BaseActivity {

    @ViewInject(R.id.lv_sort_list)
    private ListView sortListView;

    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;

    @ViewInject(R.id.dialog)
    private TextView dialog;

    private SortAdapter adapter;

    /**
     * Built in init and used by dealMemberList, so init must run before the list is bound.
     */
    private Comparator<Members> pinyinComparator;

    /**
     * Replaced first by the Intent's list in initTitle and later by the sorted copies from
     * filledData; in type 3 the fetched group members are appended to the Intent's list.
     */
    private List<Members> memberList = new ArrayList<>();

    /**
     * Holds the adapter's Members copies that the user has ticked; returned as a Serializable list
     * when the title-bar button is pressed.
     */
    private List<Members> selectedMemberList = new ArrayList<>();

    /**
     * Serves both as the type value for group creation, which turns on role filtering in
     * dealMemberList, and as the request code that onActivityResult answers by closing.
     */
    private static final int TO_CREATEGROUP = 1;

    /**
     * mode picks the filter applied when type is TO_CREATEGROUP; type 3 means mention mode, 2
     * labels the button as delete, and other values label it as ok.
     */
    private int mode;
    private int type;

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        mode = intent.getIntExtra(BaseIntentFlag.OBJ, 0);
        type = intent.getIntExtra(BaseIntentFlag.TYPE, 0);
        memberList = (List<Members>) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        // Mention mode gets no confirm button because a single tap finishes the screen.
        if (type != 3) {
            getTitleBar().setRightBtnText(type == 2 ? R.string.delete : android.R.string.ok);
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection only shows a hint, and the screen stays open.
                    if (selectedMemberList.isEmpty()) {
                        showToast(R.string.title_select_member);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) selectedMemberList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
        return getString(R.string.title_select_member);
    }

    @Override
    protected void init() {
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter != null) {
                    // Jumps to the first row whose section matches the touched letter; -1 means no
                    // row has it, so the list stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }

                }
            }
        });

        // "@" 排在最前，"#" 排在最后，其余按首字母排序
        pinyinComparator = new Comparator<Members>() {
            @Override
            public int compare(Members o1, Members o2) {
                // Equal letters compare as 0; '@' sorts before and '#' after everything else, so
                // 'A' vs '#' returns -1 and '#' vs 'B' returns 1; other letters compare
                // alphabetically. A null on either side returns -1.
                if (o1 != null && o2 != null) {
                    if (o1.getSort().equals(o2.getSort())) {
                        return 0;
                    } else if (o1.getSort().equals("@") || o2.getSort().equals("#")) {
                        return -1;
                    } else if (o1.getSort().equals("#") || o2.getSort().equals("@")) {
                        return 1;
                    } else {
                        return o1.getSort().compareTo(o2.getSort());
                    }
                }
                return -1;
            }
        };

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows shift ListView positions, so the header count is subtracted to get
                // the adapter index; with one header, position 3 is item 2.
                int index = position - sortListView.getHeaderViewsCount();
                Members member = (Members) adapter.getItem(index);
                if (type == 3) {
                    //iMKit 设置 @ IM ID
                    UserInfo userInfo = new UserInfo(BaseUtil.getImId(member.getUserName()), member.getNickName(), member.getAvatar() == null ? null : Uri.parse(member.getAvatar()));
                    RongMentionManager.getInstance().mentionMember(userInfo);
                    finish();
                } else {
                    SortAdapter.ViewHolder holder = (SortAdapter.ViewHolder) view.getTag();
                    // The row's selected state decides the toggle, and the new state is written to
                    // the adapter's selection map under the same index.
                    if (holder.iv_is_selected.isSelected()) {
                        selectedMemberList.remove(member);
                        holder.iv_is_selected.setSelected(false);
                    } else {
                        selectedMemberList.add(member);
                        holder.iv_is_selected.setSelected(true);
                    }
                    adapter.getIsSelected().put(index, holder.iv_is_selected.isSelected());
                    String showStr = getString(type == 2 ? R.string.delete : android.R.string.ok);
                    TitleBar titleBar = getTitleBar();
                    // The count is appended only when something is selected; three ticked members
                    // give the ok text followed by (3), and with none the bare label is restored.
                    if (!selectedMemberList.isEmpty())
                        showStr += "(" + selectedMemberList.size() + ")";
                    titleBar.setRightBtnText(showStr);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // In mention mode the list is filled from the group fetched by its IM id; with an empty id
        // nothing is loaded and no adapter is set.
        if (type == 3) {
            GetMembersByIdReq req = new GetMembersByIdReq();
            String groupImId = getIntent().getStringExtra(BaseIntentFlag.ID);
            if (!TextUtils.isEmpty(groupImId)) {
                req.setGroupId(BaseUtil.getUserName(groupImId));
                GroupDao.getMembersById(this, true, req, new BaseCallBack<GetMembersByIdRes>() {
                    @Override
                    public void onSuccess(GetMembersByIdRes res) {
                        // Appended to the Intent's list, then processed like the other modes.
                        memberList.addAll(res.getUsers());
                        dealMemberList();
                    }
                });
            }
        } else {
            dealMemberList();
        }
    }

    private void dealMemberList() {
        // A Members carrying only the current user's id is removed from the list, so the match
        // relies on Members.equals.
        Members mine = new Members();
        mine.setUserId(SystemPreferences.getLong(BaseConstants.USER_ID));
        memberList.remove(mine);//去掉自己
        if (type == TO_CREATEGROUP) {
            if (memberList != null) {
                Iterator<Members> it = memberList.iterator();
                while (it.hasNext()) {
                    Members member = it.next();
                    // Mode 2 drops members whose role is 1 or 2; mode 3 drops role 1 and anyone
                    // with a block time above zero. Other modes keep everyone.
                    if (mode == 2) {
                        if (String.valueOf(2).equals(member.getRole()) || String.valueOf(1).equals(member.getRole())) {
                            it.remove();
                        }
                    } else if (mode == 3) {
                        if (member.getBlockTime() > 0 || String.valueOf(1).equals(member.getRole())) {
                            it.remove();
                        }
                    }
                }
            }
        }
        // Filtering must come before this step, because the copies built by filledData carry no
        // role or block time.
        memberList = filledData();
        Collections.sort(memberList, pinyinComparator);
        // The third argument is false only in mention mode.
        adapter = new SortAdapter(this, memberList, type != 3);
        sortListView.setAdapter(adapter);
    }

    /**
     * Copies id, names, avatar and display name into fresh Members and adds a sort letter taken
     * from the pinyin initial of the display name. An initial of 'z' gives 'Z', and one of '3'
     * gives '#'. The initial must be non-empty, because its first character is taken.
     */
    private List<Members> filledData() {
        List<Members> mSortList = new ArrayList<>();

        for (int i = 0; i < memberList.size(); i++) {
            Members member = memberList.get(i);
            Members sortModel = new Members();
            sortModel.setUserId(member.getUserId());
            sortModel.setUserName(member.getUserName());
            sortModel.setNickName(member.getNickName());
            sortModel.setAvatar(member.getAvatar());
            sortModel.setDisplayName(member.getDisplayName());
            String displayName = member.getDisplayName();
            String pinyin = Cn2Spell.getPinYinFirstLetter(displayName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSort(sortString.toUpperCase());
            } else {
                sortModel.setSort("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the group-creation request closes this screen; other
        // request codes and cancellations are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_CREATEGROUP:
                    finish();
                    break;
            }
        }
    }
}
