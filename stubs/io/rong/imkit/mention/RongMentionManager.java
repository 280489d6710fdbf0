/*
 * Stand-in for RongCloud IM's io.rong.imkit.mention.RongMentionManager: keeps the members picked
 * for an @-mention until the conversation screen puts them into its input.
 */
package io.rong.imkit.mention;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

/** Pending @-mentions of the message being written. */
public class RongMentionManager {

    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private final List<UserInfo> pending = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** Adds "@name " to the input of the conversation screen when it next resumes. */
    public synchronized void mentionMember(UserInfo userInfo) {
        if (userInfo != null) {
            pending.add(userInfo);
        }
    }

    /** Returns and forgets the pending mentions (read by the stand-in's ConversationFragment). */
    public synchronized List<UserInfo> takeMentionedMembers() {
        List<UserInfo> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }
}
