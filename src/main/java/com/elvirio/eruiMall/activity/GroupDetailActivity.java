/*
 * Shows and edits one group chat's details. init reads the group's conversation target from the
 * intent, derives groupId from it, shows any cached group info, and syncs the two switches with
 * RongIM's stored conversation state. loadData then chains two server calls: group info first, and
 * only after it succeeds, the member list. The member list sets ownRole, which decides which
 * actions later clicks allow. Changing the avatar runs through several steps: a chooser dialog, a
 * permission check, camera or album, a crop step (102 or 103), compression on a worker thread, and
 * the upload call. The fields shared across these steps carry the state between the activity
 * results.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.AddReq;
import com.elvirio.base.bean.api.group.AddRes;
import com.elvirio.base.bean.api.group.DismissReq;
import com.elvirio.base.bean.api.group.DismissRes;
import com.elvirio.base.bean.api.group.GetGroupByIdReq;
import com.elvirio.base.bean.api.group.GetGroupByIdRes;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.KickReq;
import com.elvirio.base.bean.api.group.KickRes;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.bean.api.group.QuitReq;
import com.elvirio.base.bean.api.group.QuitRes;
import com.elvirio.base.bean.api.group.SetPortraitUriReq;
import com.elvirio.base.bean.api.group.SetPortraitUriRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageFactory;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.MyGridView;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.widget.switchbutton.SwitchButton;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.GroupMembersGvAdapter;
import com.elvirio.eruiMall.bean.SealSearchConversationResult;
import com.elvirio.eruiMall.dao.GroupDao;
import com.elvirio.eruiMall.util.IMManager;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.OperationRong;
import com.orhanobut.logger.Logger;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_group_detail)
public class GroupDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Shows at most 30 members, drawn from shownMembers through gvAdapter.
     */
    @ViewInject(R.id.gridview)
    private MyGridView gridView;
    @ViewInject(R.id.group_management)
    private LinearLayout group_management;
    @ViewInject(R.id.ac_ll_search_chatting_records)
    private LinearLayout ac_ll_search_chatting_records;
    @ViewInject(R.id.group_announcement)
    private LinearLayout group_announcement;
    @ViewInject(R.id.group_clean)
    private LinearLayout group_clean;
    @ViewInject(R.id.group_header)
    private ImageView group_header;
    @ViewInject(R.id.group_name)
    private TextView group_name;
    @ViewInject(R.id.group_quit)
    private Button group_quit;
    @ViewInject(R.id.ll_group_port)
    private LinearLayout ll_group_port;
    @ViewInject(R.id.ll_group_name)
    private LinearLayout ll_group_name;
    @ViewInject(R.id.group_member_size)
    private TextView group_member_size;
    @ViewInject(R.id.sw_group_top)
    private SwitchButton sw_group_top;
    @ViewInject(R.id.sw_group_notfaction)
    private SwitchButton sw_group_notfaction;
    /**
     * This layout is shown and hidden together with group_member_size_item, and is visible only
     * when the group has 31 or more members.
     */
    @ViewInject(R.id.view)
    private LinearLayout view;
    /**
     * Shows the notice text from the last group-info response.
     */
    @ViewInject(R.id.tv_notice)
    private TextView tv_notice;

    /**
     * groupId is derived from targetUserName by BaseUtil.getUserName and is sent in every server
     * request. notice holds the last fetched notice, so the announcement editor can be pre-filled.
     */
    private String groupId, notice;
    /**
     * Backs the grid. It is either the whole response list or a subList view of its first 30
     * entries.
     */
    private List<Members> shownMembers;
    /**
     * Holds every member from the last response. It is used to find managers and is passed to the
     * management screen.
     */
    private List<Members> allMembers;
    private long userId;
    private List<Members> selectedmembers;
    /**
     * The chooser index: 0 means camera, 1 means album. It is also used as the permission request
     * code, so toOperate can read it again after the permission callback.
     */
    private int pos;
    private List<String> selectedmembersId;
    /**
     * Request code for the announcement editor. A RESULT_OK return reloads the whole group.
     */
    private final static int SETNOTICE = 3;
    /**
     * The RongIM conversation target id of this group. Every RongIM call (clear, remove, top,
     * notification) uses it, not groupId.
     */
    private String targetUserName;
    /**
     * Starts as the URI of the camera or album picture, then is replaced by whatever
     * jumpToCropPhoto returns. startCompressImg reads the cropped value.
     */
    private Uri photoUri;
    private File compressionFile;
    /**
     * The camera output file, created in toOperate. It must still be set when REQUEST_CAMERA
     * returns.
     */
    public File tempFile;
    /**
     * Portrait URI from the server, passed on to the chat-search screen.
     */
    String avaterpath;
    private long creatorId;
    private String name;
    /**
     * Group info from RongUserInfoManager's cache or from an EventBus post. updateUI renders it.
     */
    private Group mgroupInfo;
    /**
     * Recreated on every member reload. The grid click handler reads items from it.
     */
    private GroupMembersGvAdapter gvAdapter;
    /**
     * Stays "0" until the member list arrives. Only "1" and "2" unlock the avatar, announcement
     * and management actions, so early clicks just show a toast.
     */
    private String ownRole="0";
    /**
     * Written by the compression thread and read by the UI runnable that thread posts afterwards.
     */
    File finalOutFile;
    /**
     * The server's member count, passed to the all-members screen.
     */
    private int memberCount;
    /**
     * Sent as the FLAG extra to SearchChattingDetailActivity.
     */
    private static final int SEARCH_TYPE_FLAG = 2;
    private SealSearchConversationResult mResult;
    /**
     * Members whose role is "2". It is cleared and refilled on each member load.
     */
    List<Members> managerList=new ArrayList<Members>();
    @ViewInject(R.id.group_member_size_item)
    private RelativeLayout group_member_size_item;

    /**
     * xUtils routes clicks on these seven views here. Permission-gated cases compare ownRole as a
     * String against "1" and "2".
     */
    @Event({R.id.group_member_size_item, R.id.ac_ll_search_chatting_records, R.id.ll_group_port, R.id.group_announcement,
            R.id.group_management, R.id.group_clean, R.id.group_quit})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.group_member_size_item:
                // The all-members screen receives the group id, the server member count and the
                // caller's role, so it can apply the same role rules.
                Intent allmemberintent = new Intent(this, GroupAllMembersActivity.class);
                allmemberintent.putExtra(BaseIntentFlag.ID, groupId);
                allmemberintent.putExtra(BaseIntentFlag.NUM, memberCount);
                allmemberintent.putExtra(BaseIntentFlag.TYPE, ownRole);
                startActivity(allmemberintent);
                break;

            case R.id.ac_ll_search_chatting_records:
                // Opens chat search scoped to this group, with an empty filter string and an empty
                // message list.
                Intent searchIntent = new Intent(this, SearchChattingDetailActivity.class);
                searchIntent.putExtra("filterString", "");
                ArrayList<Message> arrayList = new ArrayList<Message>();
                searchIntent.putParcelableArrayListExtra("filterMessages", arrayList);
                Conversation conversation = new Conversation();
                mResult = new SealSearchConversationResult();
                // The conversation id is targetUserName, matching the RongIM calls elsewhere,
                // while the result title is taken from the label on screen.
                conversation.setTargetId(targetUserName);
                conversation.setConversationType(Conversation.ConversationType.GROUP);
                mResult.setConversation(conversation);
                mResult.setId(conversation.getTargetId());
                mResult.setPortraitUri(avaterpath);
                mResult.setTitle(group_name.getText().toString());
                searchIntent.putExtra("searchConversationResult", mResult);
                searchIntent.putExtra(BaseIntentFlag.FLAG, SEARCH_TYPE_FLAG);
                startActivity(searchIntent);
                break;

            case R.id.ll_group_port:
                // Only roles "1" and "2" may change the avatar. Any other role, including the
                // initial "0", gets a toast.
                if (!(String.valueOf(1).equals(ownRole)) && !(String.valueOf(2).equals(ownRole))) {
                    showToast(R.string.message_group_avater);
                    return;
                }

                final SelectDialog dialog = new SelectDialog(this, getResources().getStringArray(R.array.upload_select));
                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        pos = position;
                        dialog.dismiss();
                        // pos doubles as the request code. If the permission is already granted,
                        // toOperate runs now. Otherwise onRequestPermissionsResult calls it after
                        // the user answers.
                        boolean isHasPermission = PermissionUtil.applyPermission(GroupDetailActivity.this, pos == 0 ? PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, pos);
                        if (isHasPermission) {
                            toOperate();
                        }
                    }
                });
                break;

            case R.id.group_announcement:
                if ((String.valueOf(1).equals(ownRole)) || (String.valueOf(2).equals(ownRole))) {
                    Intent intent_notice = new Intent(this, FeedbackActivity.class);
                    intent_notice.putExtra(BaseIntentFlag.ID, groupId);
                    // Passes the notice only when it is non-null and non-empty. An empty notice
                    // leaves the editor without an STR extra.
                    if ((notice != null) && !(notice.equals(""))) {
                        intent_notice.putExtra(BaseIntentFlag.STR, notice);
                    }
                    // Started for result so that onActivityResult's SETNOTICE case can reload the
                    // group info and show the new notice.
                    startActivityForResult(intent_notice, SETNOTICE);
                } else {
                    showToast(R.string.message_group_announcement);
                }
                break;

            case R.id.group_management:
                if ((String.valueOf(1).equals(ownRole)) || (String.valueOf(2).equals(ownRole))) {
                    Intent intent = new Intent(this, GroupManagementActivity.class);
                    // Copied into plain ArrayLists because these lists travel as Serializable
                    // extras. Both cover every member, not only the 30 the grid shows.
                    intent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList(allMembers));
                    intent.putExtra(BaseIntentFlag.OBJ, new ArrayList(managerList));
                    intent.putExtra(BaseIntentFlag.ID, groupId);
                    intent.putExtra(BaseIntentFlag.PARENT_ID, creatorId);
                    intent.putExtra(BaseIntentFlag.TYPE, ownRole);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.in_group_manager));
                }
                break;


            // Confirms clearing the local message history of this group conversation.
            case R.id.group_clean:
                showdialog(3);
                break;

            case R.id.group_quit:
                // Role "1" is offered dismissing the group; every other role is offered quitting.
                if(String.valueOf(1).equals( ownRole)){
                    showdialog(1);
                }else{
                    showdialog(2);
                }
                break;
        }
    }


    /**
     * type 1 confirms dismiss, type 2 confirms quit, and type 3 confirms clearing history. Any
     * other value shows the dialog with no message and no right-button action. For types 1 and 2
     * the network callbacks finish the activity on success.
     */
    public void showdialog(int type) {
        final MyDialog myDialog=new MyDialog(this);
        if(type==1){
            myDialog.setMessage(getString(R.string.group_dismiss));
            myDialog.setRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netDismissGrop();
                }
            });
        }else if(type==2){
            myDialog.setMessage(getString(R.string.group_quit));
            myDialog.setRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netMemberQuit();
                }
            });
        }else if(type==3){
            myDialog.setMessage(getString(R.string.clean_groupchat));
            myDialog.setRightButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the messages held by RongIM for this conversation. Both success and
                    // error close the dialog after a toast.
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetUserName, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            showToast(R.string.clear_success);
                            myDialog.dismiss();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            showToast(R.string.clear_failure);
                            myDialog.dismiss();
                        }
                    });

                }
            });
        }
        myDialog.show();
    }

    /**
     * 初始化标题
     */
    @Override
    protected String initTitle() {
        return getString(R.string.group_chat_detail);
    }

    @Override
    protected void init() {
        targetUserName = getIntent().getStringExtra(BaseIntentFlag.TARGET_USER_NAME);
        groupId = BaseUtil.getUserName(targetUserName);
        // With an empty target, neither the cached header nor the switch state is loaded here.
        if (!TextUtils.isEmpty(targetUserName)) {
            mgroupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetUserName);
            updateUI();
        }
        sw_group_top.setOnCheckedChangeListener(this);
        sw_group_notfaction.setOnCheckedChangeListener(this);
        EventBus.getDefault().register(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to gvAdapter's items, which hold at most the first 30 members.
                Members members = (Members) gvAdapter.getItem(position);
                JumpUtil.jumpToUserInfo(GroupDetailActivity.this,members.getUser());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, such as the toolbar's up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        netGetGroupData();
    }

    /**
     * Shows the progress indicator, which netGetGroupMembers hides once its response arrives. If
     * this call fails, the members are never requested.
     */
    private void netGetGroupData() {
        GetGroupByIdReq req = new GetGroupByIdReq();
        req.setGroupId(groupId);
        showProgress();
        GroupDao.getGroupById(this, false, req, new BaseCallBack<GetGroupByIdRes>() {

            @Override
            public void onSuccess(GetGroupByIdRes res) {
                avaterpath = res.getPortraitUri();
                name = res.getName();
                group_name.setText(res.getName());
                ImageUtil.showAvatar(group_header, res.getPortraitUri(), R.mipmap.default_group);
                // The server count shown here is replaced shortly afterwards by the size of the
                // member list.
                memberCount=res.getMemberCount();
                group_member_size.setText(getString(R.string.all_group_member)+"(" + res.getMemberCount() + ")");
                creatorId = res.getCreatorId();
                notice = res.getNotice();
                tv_notice.setText(res.getNotice());
                // The null check guards the unboxing comparison. A type of 6 hides the
                // quit/dismiss button entirely.
                if(res.getType()!=null){
                    if(res.getType()==6){
                        group_quit.setVisibility(View.GONE);
                    }
                }
                // Members are requested only after group info succeeds. The response is also
                // pushed into IMManager's group cache, keyed by targetUserName.
                netGetGroupMembers();
                IMManager.getInstance().refreshGroupCache(targetUserName, res);
            }
        });
    }

    private void netGetGroupMembers() {
        GetMembersByIdReq req = new GetMembersByIdReq();
        req.setGroupId(groupId);
        GroupDao.getMembersById(this, false, req, new BaseCallBack<GetMembersByIdRes>() {
            @Override
            public void onSuccess(GetMembersByIdRes res) {
                if (res != null) {
                    // Both fields start as the same response list. shownMembers may be cut to 30
                    // below.
                    shownMembers = res.getUsers();
                    allMembers = res.getUsers();
                    // A probe object carrying only the current user's id is matched through
                    // indexOf, which relies on Members.equals. If it does not match, ownRole keeps
                    // its previous value ("0" on first load).
                    Members tempMembers = new Members();
                    tempMembers.setUserId(SystemPreferences.getLong(BaseConstants.USER_ID));
                    int index = shownMembers.indexOf(tempMembers);
                    if (index != -1) {
                        Members own = shownMembers.get(index);
                        ownRole = own.getRole();
                    }
                    if (String.valueOf(1).equals(ownRole)) {
                        group_quit.setText(getString(R.string.dismiss_group));
                    } else {
                        group_quit.setText(getString(R.string.quit_group));
                    }

                    // The label is overwritten with the member list's size rather than the
                    // server's memberCount.
                    group_member_size.setText(getString(R.string.all_group_member) + "(" + shownMembers.size() + ")");
                    // From 31 members up, the grid shows the first 30 and the "all members" row
                    // appears. For example, 45 members shows 30 plus the row, while 30 members
                    // shows all 30 with the row hidden. subList is a view backed by the response
                    // list.
                    if (res.getUsers().size() >= 31) {
                        shownMembers = res.getUsers().subList(0, 30);
                        group_member_size_item.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        shownMembers = res.getUsers();
                        group_member_size_item.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                    // The adapter receives the current ownRole, so it must be built after the role
                    // lookup above.
                    gvAdapter = new GroupMembersGvAdapter(GroupDetailActivity.this, shownMembers, new ArrayList<Members>(), groupId, ownRole, 0);
                    gridView.setAdapter(gvAdapter);

                    // rebuilt on every reload, so drop the previous managers first
                    managerList.clear();
                    // Scans every member, not just the 30 shown, collecting those whose role is
                    // "2".
                    for(int i=0;i<allMembers.size();i++) {
                            String role = allMembers.get(i).getRole();
                            if (String.valueOf(2).equals(role)) {
                                managerList.add(allMembers.get(i));
                            }
                    }
                    // Progress is hidden only on a non-null response.
                    hideProgress();
                }
            }
        });
    }



    /**
     * After the server dismisses the group, the local conversation is removed. RESULT_OK is then
     * set for the caller, and the screen closes.
     */
    private void netDismissGrop() {
        DismissReq req = new DismissReq();
        req.setGroupId(groupId);
        GroupDao.dismiss(this, req, new BaseCallBack<DismissRes>() {
            @Override
            public void onSuccess(DismissRes res) {
                // removeConversation is asynchronous with empty callbacks. finish does not wait
                // for it, and a failure there is silent.
                removeConversation();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void removeConversation()
    {

        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetUserName, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Works like dismiss, but for the current user leaving the group: the local conversation is
     * removed, then RESULT_OK and finish.
     */
    private void netMemberQuit() {
        QuitReq req = new QuitReq();
        req.setGroupId(groupId);
        GroupDao.quit(this, req, new BaseCallBack<QuitRes>() {
            @Override
            public void onSuccess(QuitRes res) {
                removeConversation();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * pos 0 creates a fresh file in external storage as the camera target. pos 1 opens the system
     * album. Any other value does nothing.
     */
    private void toOperate() {
        if (pos == 0) {
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(this, tempFile);
        } else if (pos == 1) {
            BaseSystem.jumpToSysAlbum(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is the pos that was passed to applyPermission. toOperate runs only if the
        // permission is now open.
        boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(this, requestCode, permissions, grantResults);
        if (isOpenPermission) {
            toOperate();
        }
    }



    /**
     * 102 (camera crop) leaves photoUri as a file URI, so getPath is enough. 103 (album crop)
     * needs getRealPathFromURI. Compression to UPLOAD_MAX_SIZE runs off the UI thread, and the
     * upload is then started back on the UI thread.
     */
    private void startCompressImg(final int requestCode) {
        final String localPath;
        if (requestCode == 102) {
            localPath = photoUri.getPath();
        } else {
            localPath = BaseSystem.getRealPathFromURI(this, photoUri);
        }
        showProgress(getString(R.string.uploading_img), true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                try {
                    // An empty path, a missing file or an IOException leaves outFile null, which
                    // leads to the compression-failure toast.
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            String outFilePath = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(localPath);
                            ImageFactory.compressAndGenImage(localPath, outFilePath, BaseConstants.UPLOAD_MAX_SIZE, false);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                // Stored in a field so the posted UI runnable can read the result after the worker
                // thread ends.
                finalOutFile = outFile;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideProgress();
                        if (finalOutFile == null) {
                            showToast(R.string.fail_compress_img);
                        } else {
                            setPortraituri(finalOutFile);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the local file path as the new portrait URI. On success the header is shown from that
     * file, and the path is set as this activity's result. Failure hides the progress indicator.
     */
    private void setPortraituri(final File file) {
        SetPortraitUriReq req = new SetPortraitUriReq();
        req.setGroupId(groupId);
        if (file != null) {
            if (file.exists()) {
                showProgress();
            }
            req.setPortraitUri(file.getPath());
            GroupDao.setPortraitUri(this, req, new BaseCallBack<SetPortraitUriRes>() {
                @Override
                public void onSuccess(SetPortraitUriRes res) {
                    String path = "file://" + file.getPath();
                    ImageUtil.showAvatar(group_header, path);
                    setInfoResult(path);
                }

                @Override
                public void onFailure(BaseActivity baseActivity, String errorMsg) {
                    super.onFailure(baseActivity, errorMsg);
                    hideProgress();
                }
            });
        } else {
            showToast(R.string.fail_file_no_exist);
        }
    }

    /**
     * Sets RESULT_OK with the PATH extra, so whoever opened this screen receives the new avatar
     * path when it closes. The screen itself stays open.
     */
    public void setInfoResult(String avatarPath) {
        Intent intent = new Intent();
        intent.putExtra(BaseIntentFlag.PATH, avatarPath);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String notice_content = null;
        if (data != null)
            notice_content = data.getStringExtra(BaseIntentFlag.STR);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Expects a list of user-id strings. If the list is null or empty, the request
                    // is sent without member ids, and a successful reply still reloads the
                    // members.
                    selectedmembersId = data == null ? new ArrayList<String>() : (List<String>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
                    final AddReq req = new AddReq();
                    req.setGroupId(groupId);
                    if (selectedmembersId != null && !selectedmembersId.isEmpty()) {
                        req.setMemberIds(selectedmembersId.toArray(new String[selectedmembersId.size()]));
                    }
                    GroupDao.add(this, req, new BaseCallBack<AddRes>() {
                        @Override
                        public void onSuccess(AddRes res) {
                            netGetGroupMembers();
                        }
                    });
                    break;
                case 2:
                    // Expects Members objects. Their numeric user ids are turned into strings for
                    // the kick request.
                    selectedmembers = data == null ? new ArrayList<Members>() : (List<Members>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
                    ArrayList<String> selectedmembersId = new ArrayList<>();
                    final KickReq kickReq = new KickReq();
                    kickReq.setGroupId(groupId);
                    if (selectedmembers != null && !selectedmembers.isEmpty()) {
                        for (int i = 0; i < selectedmembers.size(); i++) {
                            selectedmembersId.add(String.valueOf(selectedmembers.get(i).getUserId()));
                        }
                        kickReq.setMemberIds(selectedmembersId.toArray(new String[selectedmembersId.size()]));
                    }
                    GroupDao.kick(this, kickReq, new BaseCallBack<KickRes>() {
                        @Override
                        public void onSuccess(KickRes res) {
                            netGetGroupMembers();
                        }
                    });
                    break;
                case SETNOTICE:
                    netGetGroupData();
                    break;

                // Wraps the camera's temp file and sends it to cropping with code 102. photoUri
                // then holds the crop's return value.
                case BaseSystem.REQUEST_CAMERA:
                    photoUri = Uri.fromFile(tempFile);
                    photoUri = BaseSystem.jumpToCropPhoto(this, photoUri, 102);
                    break;
                case BaseSystem.REQUEST_ALBUM:// 相册
                    if (data != null) {
                        if (data != null) {
                            // Below KitKat the album URI is used as is. From KitKat on, it is
                            // resolved to a file path and wrapped as a file URI.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                photoUri = data.getData();
                            } else {
                                String pathFromURI = BaseSystem.getRealPathFromURI(this, data.getData());
                                photoUri= Uri.fromFile(new File(pathFromURI));
                            }
                            if (photoUri != null) {
                                // Album images are cropped with code 103, so startCompressImg
                                // resolves their path through getRealPathFromURI.
                                photoUri = BaseSystem.jumpToCropPhoto(this, photoUri, 103);
                            }
                        }
                    }
                    break;
                case 102:
                case 103:
                    // Both crop results go to compression. The request code tells startCompressImg
                    // how to turn photoUri into a path.
                    startCompressImg(requestCode);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_group_top:
                if (isChecked) {
                    OperationRong.setConversationTop(this, Conversation.ConversationType.GROUP, targetUserName, true);
                } else {
                    OperationRong.setConversationTop(this, Conversation.ConversationType.GROUP, targetUserName, false);
                }
                break;

            case R.id.sw_group_notfaction:
                if (isChecked) {
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.GROUP, targetUserName, true);
                } else {
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.GROUP, targetUserName, false);
                }
                break;

        }
    }

    /**
     * Reads the stored pin and notification state from RongIM so the switches match it. Errors
     * leave the switches as they are.
     */
    private void getState() {
        if (targetUserName != null && RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetUserName, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if (conversation != null) {
                        if (conversation.isTop()) {
                            sw_group_top.setChecked(true);
                        } else {
                            sw_group_top.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetUserName, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    // The notification switch is checked only for DO_NOT_DISTURB; every other
                    // status unchecks it.
                    if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        sw_group_notfaction.setChecked(true);
                    } else {
                        sw_group_notfaction.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }


    /**
     * Called on the main thread for every Group posted on this EventBus. Only the posts whose id
     * equals this conversation's target refresh the header.
     */
    public void onEventMainThread(Group groupInfo) {
        if (groupInfo != null && groupInfo.getId().equals(targetUserName)) {
            mgroupInfo = groupInfo;
            updateUI();
        }
    }


    /**
     * Renders the name and the formatted portrait from mgroupInfo when it is present. It then
     * always re-reads the switch state.
     */
    private void updateUI() {
        if (mgroupInfo != null) {
            ImageUtil.showAvatar(group_header, BaseUtil.formatPortraitUri(mgroupInfo.getPortraitUri()));
            group_name.setText(mgroupInfo.getName());
        }
        getState();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register in init, so this activity stops receiving Group events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
