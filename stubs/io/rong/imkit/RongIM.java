/*
 * Stand-in for RongCloud IM's io.rong.imkit.RongIM: the IM client of the kit. There is no IM server
 * here: the stand-in holds conversations, messages and unread counts in memory, keeps the app's
 * providers and listeners and calls them, and RongIM.Server plays the server side (IM tokens,
 * incoming messages, connection changes).
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.eventbus.EventBus;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * IM client: connection, held conversations with their messages and unread counts, user/group
 * info caches, and starting the conversation screens. Callbacks run on the calling thread.
 */
public class RongIM {

    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    /** Held state of one conversation. */
    private static final class Entry {
        final Conversation conversation = new Conversation();
        final List<Message> messages = new ArrayList<>();
        int unread;
        Conversation.ConversationNotificationStatus status = Conversation.ConversationNotificationStatus.NOTIFY;
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new LinkedHashMap<>();
    private final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();
    private String currentUserId;
    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with an IM token: a token that Server.issueToken handed out connects and gets
     * onSuccess with the user id it was issued for; any other gets onTokenIncorrect.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String userId;
        synchronized (INSTANCE) {
            userId = INSTANCE.tokens.get(token);
            if (userId != null) {
                INSTANCE.currentUserId = userId;
            }
        }
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        callback.onSuccess(userId);
    }

    /** Disconnects: the server side delivers nothing until the next connect. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
    }

    /** Id of the connected user, or null when not connected. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.conversationListBehaviorListener = listener;
        }
    }

    public synchronized ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.connectionStatusListener = listener;
        }
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        synchronized (INSTANCE) {
            INSTANCE.receiveMessageListener = listener;
        }
    }

    /** Kept by RongUserInfoManager; asked for users missing from the cache. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    /** Kept by RongUserInfoManager; asked for groups missing from the cache. */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    /** Keeps a message template; its getContentSummary gives the list text of its content type. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        synchronized (INSTANCE) {
            INSTANCE.templates.add(provider);
        }
    }

    /** The list text of a message content: a registered template's summary, else the plain text. */
    @SuppressWarnings("unchecked")
    public static Spannable getContentSummary(MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        List<IContainerItemProvider.MessageProvider> providers;
        synchronized (INSTANCE) {
            providers = new ArrayList<>(INSTANCE.templates);
        }
        for (IContainerItemProvider.MessageProvider provider : providers) {
            Type type = provider.getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ((Class<?>) arg).isInstance(content)) {
                    return provider.getContentSummary(content);
                }
            }
        }
        String text = content instanceof TextMessage ? ((TextMessage) content).getContent() : null;
        return new SpannableString(text == null ? "" : text);
    }

    /**
     * Registers an observer of the unread count of the given conversation types; it is told the new
     * count whenever that count changes (not at registration).
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        synchronized (this) {
            observers.put(observer, types);
            lastCounts.put(observer, countOf(types));
        }
    }

    /** Unread messages of all held conversations. */
    public synchronized long getTotalUnreadCount() {
        long total = 0;
        for (Entry entry : entries.values()) {
            total += entry.unread;
        }
        return total;
    }

    /** Deletes the messages of a conversation (its unread count drops to 0); onSuccess(true). */
    public void clearMessages(Conversation.ConversationType type, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            Entry entry = entries.get(key(type, targetId));
            if (entry != null) {
                entry.messages.clear();
                entry.unread = 0;
            }
        }
        notifyUnreadObservers();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Drops a conversation with its messages and unread count; onSuccess(true). */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            entries.remove(key(type, targetId));
        }
        notifyUnreadObservers();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Marks a conversation read (its unread count drops to 0). */
    public void clearUnreadCount(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Entry entry = entries.get(key(type, targetId));
            if (entry == null || entry.unread == 0) {
                return;
            }
            entry.unread = 0;
        }
        notifyUnreadObservers();
    }

    /** onSuccess with the held conversation, or with null when none is held. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        Entry entry;
        synchronized (this) {
            entry = entries.get(key(type, targetId));
        }
        callback.onSuccess(entry == null ? null : entry.conversation);
    }

    /** onSuccess with the held notification status (NOTIFY unless set otherwise). */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            Entry entry = entries.get(key(type, targetId));
            status = entry == null ? Conversation.ConversationNotificationStatus.NOTIFY : entry.status;
        }
        callback.onSuccess(status);
    }

    /** Pins or unpins a conversation (held from then on); onSuccess(true). */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            entry(type, targetId).conversation.setTop(isTop);
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Sets a conversation's notification status (held from then on); onSuccess(status). */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            entry(type, targetId).status = status;
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    /** The held conversations for the list screens, pinned ones first. */
    public List<UIConversation> getUIConversations() {
        List<Conversation> conversations = new ArrayList<>();
        List<Message> lasts = new ArrayList<>();
        synchronized (this) {
            for (Entry entry : entries.values()) {
                conversations.add(entry.conversation);
                lasts.add(entry.messages.isEmpty() ? null : entry.messages.get(entry.messages.size() - 1));
            }
        }
        List<UIConversation> list = new ArrayList<>();
        List<UIConversation> others = new ArrayList<>();
        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.get(i);
            UIConversation item = new UIConversation(conversation, lasts.get(i), titleOf(conversation));
            (conversation.isTop() ? list : others).add(item);
        }
        list.addAll(others);
        return list;
    }

    /** The held messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Entry entry = entries.get(key(type, targetId));
        return entry == null ? new ArrayList<Message>() : new ArrayList<>(entry.messages);
    }

    /** Adds a message written by the current user to its conversation (nothing goes out). */
    public void sendMessage(Message message) {
        synchronized (this) {
            entry(message.getConversationType(), message.getTargetId()).messages.add(message);
        }
    }

    /**
     * Opens the conversation screen through the URI
     * rong://{package}/conversation/{type name}?targetId=...&amp;title=... when the app declares an
     * activity for it; otherwise only logs.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        startDeclared(context, uri);
    }

    /**
     * Opens the list of gathered conversations of a type through the URI
     * rong://{package}/subconversationlist?type={type name} when the app declares an activity for
     * it; otherwise only logs.
     */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build();
        startDeclared(context, uri);
    }

    private static void startDeclared(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no activity declared for " + uri);
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Caches the user info (RongUserInfoManager). */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            RongUserInfoManager.getInstance().setUserInfo(userInfo);
        }
    }

    /** Caches the group info and posts the Group on the EventBus (onEventMainThread(Group)). */
    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            RongUserInfoManager.getInstance().setGroupInfo(group);
            EventBus.getDefault().post(group);
        }
    }

    private String titleOf(Conversation conversation) {
        String id = conversation.getTargetId();
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(id);
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            name = user == null ? null : user.getName();
        }
        return TextUtils.isEmpty(name) ? id : name;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** The held entry of a conversation, created when missing; call while holding the lock. */
    private Entry entry(Conversation.ConversationType type, String targetId) {
        Entry entry = entries.get(key(type, targetId));
        if (entry == null) {
            entry = new Entry();
            entry.conversation.setConversationType(type);
            entry.conversation.setTargetId(targetId);
            entries.put(key(type, targetId), entry);
        }
        return entry;
    }

    /** Unread messages of the given types; call while holding the lock. */
    private int countOf(Conversation.ConversationType[] types) {
        int count = 0;
        for (Entry entry : entries.values()) {
            for (Conversation.ConversationType type : types) {
                if (type == entry.conversation.getConversationType()) {
                    count += entry.unread;
                }
            }
        }
        return count;
    }

    /** Tells each observer whose count changed its new count. */
    private void notifyUnreadObservers() {
        Map<IUnReadMessageObserver, Integer> changed = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> o : observers.entrySet()) {
                int count = countOf(o.getValue());
                if (lastCounts.put(o.getKey(), count) != count) {
                    changed.put(o.getKey(), count);
                }
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> c : changed.entrySet()) {
            c.getKey().onCountChanged(c.getValue());
        }
    }

    /**
     * The server side of the IM service, for tests and tools: what the real service pushes to a
     * connected client.
     */
    public static final class Server {

        private Server() {
        }

        /**
         * Issues an IM token for a user id, as the service does when the app's server asks for
         * one; connect accepts it from then on.
         */
        public static String issueToken(String userId) {
            String token = userId + ":" + UUID.randomUUID();
            synchronized (INSTANCE) {
                INSTANCE.tokens.put(token, userId);
            }
            return token;
        }

        /**
         * Delivers an incoming message on the calling thread, if a user is connected: the
         * OnReceiveMessageListener hears it first (it may rewrite the content), then it is added to
         * its conversation (type + target id), whose unread count rises by one, and the unread
         * observers are told. Returns false (and does nothing) when no user is connected.
         */
        public static boolean deliverMessage(Message message) {
            RongIMClient.OnReceiveMessageListener listener;
            synchronized (INSTANCE) {
                if (INSTANCE.currentUserId == null) {
                    return false;
                }
                listener = INSTANCE.receiveMessageListener;
            }
            if (listener != null) {
                listener.onReceived(message, 0);
            }
            synchronized (INSTANCE) {
                Entry entry = INSTANCE.entry(message.getConversationType(), message.getTargetId());
                entry.messages.add(message);
                entry.unread++;
            }
            INSTANCE.notifyUnreadObservers();
            return true;
        }

        /**
         * Forgets every held conversation (messages, unread counts, pinned and notification states)
         * and disconnects, without telling the observers; providers, listeners, observers and
         * caches stay. For tests that share one process.
         */
        public static void reset() {
            synchronized (INSTANCE) {
                INSTANCE.entries.clear();
                INSTANCE.currentUserId = null;
                for (Map.Entry<IUnReadMessageObserver, Integer> c : INSTANCE.lastCounts.entrySet()) {
                    c.setValue(0);
                }
            }
        }

        /**
         * Reports a connection status to the ConnectionStatusListener of the connected client on a
         * new daemon thread (as the real service's network thread does), and returns that thread;
         * returns null (and does nothing) when no user is connected. Any status but CONNECTED also
         * disconnects the user first.
         */
        public static Thread reportConnectionStatus(
                final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
            final RongIMClient.ConnectionStatusListener listener;
            synchronized (INSTANCE) {
                if (INSTANCE.currentUserId == null) {
                    return null;
                }
                if (status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    INSTANCE.currentUserId = null;
                }
                listener = INSTANCE.connectionStatusListener;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onChanged(status);
                    }
                }
            }, "RongIM-connection-status");
            thread.setDaemon(true);
            thread.start();
            return thread;
        }
    }

    /** Reacts to taps in the conversation list; true means the app handled the tap. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /** Gives the user info of an IM user id (may answer null and refresh the cache later). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Gives the group info of an IM group id (may answer null and refresh the cache later). */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
