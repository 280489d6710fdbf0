/*
 * Stand-in for RongCloud IM's io.rong.imkit.userInfoCache.RongUserInfoManager: the cache of user and
 * group infos, filled by RongIM.refresh...Cache and by the app's providers.
 */
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** User and group info cache; a miss asks the provider the app gave to RongIM. */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUsers;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUsers = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroups = cache;
    }

    /**
     * The cached group, else what the GroupInfoProvider answers (cached when the provider was set
     * with cache true); null when neither knows it. A provider may answer null and refresh the
     * cache later through RongIM.refreshGroupInfoCache.
     */
    public Group getGroupInfo(String groupId) {
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null || groupInfoProvider == null) {
                return cached;
            }
            provider = groupInfoProvider;
        }
        Group group = provider.getGroupInfo(groupId);
        if (group != null && cacheGroups) {
            setGroupInfo(group);
        }
        return group;
    }

    /** Same as getGroupInfo, for users and the UserInfoProvider. */
    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null || userInfoProvider == null) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheUsers) {
            setUserInfo(info);
        }
        return info;
    }

    public synchronized void setUserInfo(UserInfo info) {
        users.put(info.getUserId(), info);
    }

    public synchronized void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }
}
