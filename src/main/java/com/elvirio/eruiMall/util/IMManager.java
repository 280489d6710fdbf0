/*
 * Application-wide RongIM integration held in a singleton. init(Context) builds the one instance,
 * whose constructor registers every listener and provider with RongIM, so RongIM must be usable
 * before init and getInstance returns null until init runs. The user and group providers answer
 * RongIM synchronously but mostly return null, then fetch from the server and push the result into
 * RongIM's caches through refreshUserCache or the same Group construction. The listeners turn
 * connection, unread-count and incoming-message events into logout, event-bus posts and in-place
 * text rewriting.
 */
package com.elvirio.eruiMall.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.friendship.GetUserByNameRes;
import com.elvirio.base.bean.api.group.GetGroupByIdReq;
import com.elvirio.base.bean.api.group.GetGroupByIdRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.GroupDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * IM管理类
 * --用户、群组信息提供
 * --RongIM的监听设置
 */
public class IMManager {
    /**
     * Set once by init and never cleared.
     */
    private static IMManager imManagerInstance;
    /**
     * The context passed to init; it is used for string lookups, toasts and logout for the
     * singleton's whole life.
     */
    private Context mContext;

    //connect 失败、成功、其它设备登陆 连接状态
    RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Logger.i("连接状态监听：" + connectionStatus);
            // Only a kick by another client is acted on; every other status is just logged.
            switch (connectionStatus) {
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    // The toast and logout are posted to the main looper so they run on the UI
                    // thread whatever thread delivers the status, and only when a user is logged
                    // in.
                    if (MyUtils.isLogin()) {
                        //账号在其它设备登录，本端提示并退出登录
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                BaseUtil.showToast(mContext, mContext.getString(R.string.tip_other_login));
                                MyUtils.logout(mContext, false);
                            }
                        });
                    }
                    break;
            }
        }
    };

    //未读消息监听
    IUnReadMessageObserver iUnReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            //count 为未读消息数，0表示未读消息清空了
            if (MyApplication.getInstance().mainActivity != null && MyUtils.isLogin()) {
                // The count is forwarded only while the main activity exists and a user is logged
                // in; otherwise the change is dropped, not queued.
                RongContext.getInstance().getEventBus().post(new com.elvirio.base.util.T.RefreshUnReadMsgCountEvent(count));
            }
        }
    };

    //收到消息监听
    RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            Logger.i("产生消息：From:" + message.getSenderUserId() + ", To:" + message.getTargetId());
            MessageContent messageContent = message.getContent();
            // Only plain-text private messages whose sender is the customer-service IM id are
            // rewritten, and the content is replaced in place on the same message object.
            if (messageContent instanceof TextMessage &&//文本消息
                    Conversation.ConversationType.PRIVATE.equals(message.getConversationType()) &&//单聊
                    BaseUtil.getImId(BaseConstants.ADMIN_CUSTOMER_SERVER).equals(message.getSenderUserId())) {//客服id
                TextMessage textMessage = (TextMessage) messageContent;
                String content = textMessage.getContent();
                textMessage.setContent(BaseUtil.dealMessage(content));
            }
            // Returns false for every message after the rewrite.
            return false;
        }
    };

    //会话列表点击行为监听
    RongIM.ConversationListBehaviorListener conversationListBehaviorListener = new RongIM.ConversationListBehaviorListener() {
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }

        /**
         * 单聊跳转到自定义聊天页，其它类型使用RongIM默认会话页。
         *
         * @param context            上下文。
         * @param view               触发点击的
         * @param uiConversation 会话。
         * @return 返回true，表示点击已自行处理。
         */
        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            // An empty target id opens nothing, yet the click still returns true and counts as
            // handled.
            if (!TextUtils.isEmpty(uiConversation.getConversationTargetId())) {
                Conversation.ConversationType type = uiConversation.getConversationType();
                if (Conversation.ConversationType.PRIVATE.equals(type)) {
                    JumpUtil.jumpToPrivateChat(context, uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                } else {
                    RongIM.getInstance().startConversation(context, uiConversation.getConversationType(), uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle());
                }
            }
            return true;
        }
    };

    RongIM.UserInfoProvider userInfoProvider = new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(final String imId) {
            // The IM id is first mapped to a user name. The customer-service and system accounts
            // get fixed local names and icons straight away, and any other user returns null while
            // the server lookup runs.
            String userId = BaseUtil.getUserName(imId);
            UserInfo info = null;
            if (BaseConstants.ADMIN_CUSTOMER_SERVER.equalsIgnoreCase(userId)) {
                info = new UserInfo(imId, mContext.getString(R.string.admin_customer_server), Uri.parse(ServerHost.of("http://download.example/images/default_kefu.png")));
                RongIM.getInstance().refreshUserInfoCache(info);
            } else if (BaseConstants.SYSTEM_MESSAGE_ACCOUNT.equalsIgnoreCase(userId)) {
                info = new UserInfo(imId, "ExampleMall", Uri.parse(ServerHost.of("http://download.example/images/ic_logo.png")));
                RongIM.getInstance().refreshUserInfoCache(info);
            } else {
                UserDao.getUserByName(null, false, userId, new BaseCallBack<GetUserByNameRes>() {
                    @Override
                    public void onSuccess(GetUserByNameRes res) {
                        // On success refreshUserCache pushes the fetched name and avatar into
                        // RongIM, which supplies the info this call could not return.
                        refreshUserCache(imId, res.getUser());
                    }
                });
            }
            return info;
        }
    };


    RongIM.GroupInfoProvider groupInfoProvider = new RongIM.GroupInfoProvider() {
        @Override
        public Group getGroupInfo(final String groupId) {
            GetGroupByIdReq idReq = new GetGroupByIdReq();
            // The group id is mapped through getUserName before the lookup, while the cached Group
            // keeps the original id.
            idReq.setGroupId(BaseUtil.getUserName(groupId));
            GroupDao.getGroupById(null, false, idReq, new BaseCallBack<GetGroupByIdRes>() {
                @Override
                public void onSuccess(GetGroupByIdRes res) {
                    if (res != null) {
                        String url = res.getPortraitUri();
                        // Built the same way as in refreshGroupCache: an empty portrait URL
                        // becomes a null Uri.
                        Group group = new Group(groupId, res.getName(), TextUtils.isEmpty(url) ? null : Uri.parse(url));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                }
            });
            // Always null; group info reaches RongIM only through the cache refresh in the
            // callback.
            return null;
        }
    };

    /**
     * Public, so constructing it directly would run initListener again outside the singleton.
     */
    public IMManager(Context app) {
        mContext = app;
        initListener();
    }

    public static IMManager getInstance() {
        return imManagerInstance;
    }

    public static void init(Context app) {
        // The second null check inside the lock keeps two threads that both passed the first check
        // from each building an instance.
        if (imManagerInstance == null) {
            synchronized (IMManager.class) {
                if (imManagerInstance == null) {
                    imManagerInstance = new IMManager(app);
                }
            }
        }
    }

    /**
     * 设置监听
     */
    private void initListener() {
        RongIM.setConversationListBehaviorListener(conversationListBehaviorListener);
        RongIM.setConnectionStatusListener(connectionStatusListener);
        RongIM.setUserInfoProvider(userInfoProvider, true);//提供获取名称和头像的信息
        RongIM.setGroupInfoProvider(groupInfoProvider, true);
        RongIM.setOnReceiveMessageListener(onReceiveMessageListener);

        // Unread counts cover private, group and system conversations only, so other types never
        // reach the observer.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM};

        RongIM.getInstance().addUnReadMessageCountChangedObserver(iUnReadMessageObserver, conversationTypes);
    }

    /**
     * @param userId   id
     * @param userInfo 用户信息
     */
    public void refreshUserCache(String userId, UserBasic userInfo) {
        // A null user is ignored. The nickname is shown when present, else the user name, e.g.
        // nickname "" and user name "amy" give "amy", and an empty avatar gives a null Uri.
        if (userInfo != null) {
            String url = userInfo.getAvatar();
            UserInfo info = new UserInfo(userId,
                    TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName(),
                    TextUtils.isEmpty(url) ? null : Uri.parse(url));
            RongIM.getInstance().refreshUserInfoCache(info);
        }
    }

    public void refreshGroupCache(String groupId, GetGroupByIdRes groupInfo) {
        // A null response is ignored and the cache is left as it was.
        if (groupInfo != null) {
            String url = groupInfo.getPortraitUri();
            Group group = new Group(groupId, groupInfo.getName(), TextUtils.isEmpty(url) ? null : Uri.parse(url));
            RongIM.getInstance().refreshGroupInfoCache(group);
        }

    }
}
