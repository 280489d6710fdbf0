/*
 * Shows the user's contacts sorted by initial letter, with a side letter bar for jumping, and lets
 * the user pick one contact or several. initTitle reads the intent extras (type, current group
 * members, multi-select flag) and sets up the OK button. init wires the side bar, the letter
 * comparator and row clicks, and loadData creates the adapter. Every onResume refetches the
 * contacts, drops existing members (type 1) and the current user, assigns sort letters, sorts the
 * list and hands it to that adapter. Chosen ids either go back to the caller or go to
 * CreateGroupActivity, whose result opens the new group chat.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.friendship.GetUserByNameRes;
import com.elvirio.base.bean.api.group.GroupInfo;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.bean.api.user.GetMasterListRes;
import com.elvirio.base.bean.api.user.Master;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.TitleBar;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.SortAdapter;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p/>
 * 公共选择通讯录 有type为1代表添加新成员
 */
@ContentView(R.layout.activity_sort_list)
public class MasterListActivity extends BaseActivity {

    /**
     * Request code for CreateGroupActivity; onActivityResult matches on it.
     */
    private static final int TO_CREATEGROUP = 1;

    private SortAdapter adapter;
    @ViewInject(R.id.lv_sort_list)
    private ListView sortListView;
    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;
    @ViewInject(R.id.dialog)
    private TextView dialog;

    /**
     * Read from the TYPE extra, defaulting to 0. A value of 1 returns the selection to the caller
     * and hides contacts already in membersList; any other value goes on to group creation.
     */
    private int type;
    /**
     * Members passed in under OBJ_LIST. They are consulted only when type is 1 and may be null.
     */
    private List<Members> membersList;

    /**
     * 联系人list
     */
    private List<Master> masterList = new ArrayList<>();
    /**
     * Selected user ids kept as decimal strings ("" + userId), so removal matches by String
     * equality.
     */
    private List<String> userIdList = new ArrayList<>();
    /**
     * From the BOOLEAN extra, defaulting to true. When it is false, no OK button is added and row
     * clicks do not change the selection.
     */
    private boolean isMultiSelect;

    @Override
    protected String initTitle() {
        Intent intent = getIntent();
        type = intent.getIntExtra(BaseIntentFlag.TYPE, 0);
        membersList = (List<Members>) intent.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
        isMultiSelect = intent.getBooleanExtra(BaseIntentFlag.BOOLEAN, true);

        // Only multi-select mode gets the OK button; an empty selection just shows a toast.
        if (isMultiSelect) {
            getTitleBar().setRightBtnText(getString(android.R.string.ok));
            getTitleBar().setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定后把userIdList传给下一个页面
                    if (userIdList.isEmpty()) {
                        showToast(R.string.title_select_member);
                    } else {
                        if (type == 1) {
                            Intent intent = new Intent();
                            intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) userIdList);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(MasterListActivity.this, CreateGroupActivity.class);
                            intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) userIdList);
                            // The created group comes back through onActivityResult under
                            // TO_CREATEGROUP.
                            startActivityForResult(intent, TO_CREATEGROUP);
                        }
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
                //该字母首次出现的位置
                if (adapter != null) {
                    // Maps the touched letter's first char to the first row in that section; -1
                    // means no contact has that letter, so the list stays put.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }

            }
        });

        // Orders sort letters with "@" first, "#" last and the rest alphabetically. For example,
        // ("B", "#") returns -1 because o2 is "#", and ("#", "A") returns 1 because o1 is "#".
        // Equal letters give 0, and a null on either side gives -1.
        pinyinComparator = new Comparator<Master>() {

            @Override
            public int compare(Master o1, Master o2) {
                if (o1 != null && o2 != null) {
                    if (o1.getSort().equals(o2.getSort())) {
                        return 0;
                    }
                    if (!o1.getSort().equals("@")
                            && !o2.getSort().equals("#")) {
                        if (!o1.getSort().equals("#")
                                && !o2.getSort().equals("@")) {
                            return o1.getSort().compareTo(o2.getSort());
                        } else {
                            return 1;
                        }
                    } else {
                        return -1;
                    }
                }
                return -1;
            }
        };
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Header rows shift ListView positions, so the header count is subtracted to get
                // the adapter index.
                int index = position - sortListView.getHeaderViewsCount();
                Master entity = (Master) adapter.getItem(index);
                if (!isMultiSelect) {
                    GetUserByNameRes res = new GetUserByNameRes();
                    res.setUserName(entity.getUserName());
                    res.setUserId(entity.getUserId());
                    res.setNickName(entity.getNickName());
                    res.setAvatar(entity.getAvatar());
                    res.setDisplayName(entity.getDisplayName());
                } else {
                    // The row's ViewHolder is stored as the view tag; its selected icon is the
                    // toggle state.
                    SortAdapter.ViewHolder holder = (SortAdapter.ViewHolder) view.getTag();
                    //多选操作
                    long userId = entity.getUserId();
                    // A selected row is deselected and its id removed; an unselected row is
                    // selected and its id added.
                    if (holder.iv_is_selected.isSelected()) {
                        userIdList.remove("" + userId);
                        holder.iv_is_selected.setSelected(false);
                    } else {
                        userIdList.add("" + userId);
                        holder.iv_is_selected.setSelected(true);
                    }
                    // The selection is stored under the adapter index, not the raw ListView
                    // position.
                    adapter.getIsSelected().put(index, holder.iv_is_selected.isSelected());
                    // The OK label carries the count, for example three picks give OK(3); with
                    // none picked it reverts to plain OK.
                    String sureStr = getString(android.R.string.ok);
                    TitleBar titleBar = getTitleBar();
                    if (!userIdList.isEmpty()) {
                        sureStr += "(" + userIdList.size() + ")";
                    }
                    titleBar.setRightBtnText(sureStr);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The adapter starts with masterList. Later refreshes pass the new list through
        // updateListView, because filledData replaces the field.
        adapter = new SortAdapter(this, masterList, isMultiSelect);
        sortListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getAllMaster();
    }

    private Comparator<Master> pinyinComparator;

    /**
     * 为ListView填充数据
     */
    private List<Master> filledData() {
        // Copies each contact's fields into a new Master and sets its sort letter. The letter is
        // the first character of getPinYinFirstLetter(displayName), upper-cased: A to Z is kept,
        // and anything else becomes "#". The call must return at least one character, or
        // substring(0, 1) throws.
        List<Master> mSortList = new ArrayList<>();
        for (int i = 0; i < masterList.size(); i++) {
            Master master = masterList.get(i);
            Master sortModel = new Master();
            sortModel.setUserId(master.getUserId());
            sortModel.setUserName(master.getUserName());
            sortModel.setNickName(master.getNickName());
            sortModel.setAvatar(master.getAvatar());
            sortModel.setDisplayName(master.getDisplayName());
            String displayName = master.getDisplayName();
            String pinyin = Cn2Spell.getPinYinFirstLetter(displayName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSort(sortString.toUpperCase());
            } else {
                sortModel.setSort("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 联系人
     */
    private void getAllMaster() {
        // Runs on every onResume, so returning from another screen refreshes the list.
        UserDao.getMasterList(this, new BaseCallBack<GetMasterListRes>() {

            @Override
            public void onSuccess(GetMasterListRes res) {
                List<Master> tempMasters = res.getMasterList();
                // A null list from the server is treated as empty.
                if (tempMasters == null) {
                    tempMasters = new ArrayList<Master>();
                }
                if (membersList!=null&&type == 1) {
                    //将已存在的联系人从通讯录中删除
                    Iterator<Master> iterator = tempMasters.iterator();
                    while (iterator.hasNext()) {
                        Master master = iterator.next();
                        // The probe Members has only the user id set. contains finds a match only
                        // if Members.equals compares by that id.
                        Members members = new Members();
                        members.setUserId(master.getUserId());
                        boolean isMember = membersList.contains(members);
                        if(isMember)
                            iterator.remove();
                    }
                }

                masterList.clear();
                masterList.addAll(tempMasters);

                // Removes the logged-in user, whose id is in SystemPreferences, using the same
                // id-only probe against Master.equals.
                Master master = new Master();
                master.setUserId(SystemPreferences.getLong(BaseConstants.USER_ID));
                masterList.remove(master);
                // filledData reads masterList and returns a fresh list that replaces it; the sort
                // and the adapter update then work on that new list.
                masterList = filledData();
                // 根据a-z进行排序源数据
                Collections.sort(masterList, pinyinComparator);
                adapter.updateListView(masterList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled. A created group arrives as GroupInfo under OBJ; its
        // chat is opened and this picker closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_CREATEGROUP:
                    GroupInfo groupInfo = (GroupInfo) data.getSerializableExtra(BaseIntentFlag.OBJ);
                    JumpUtil.jumpToGroupChat(this, groupInfo);
                    finish();
                    break;
            }
        }
    }
}
