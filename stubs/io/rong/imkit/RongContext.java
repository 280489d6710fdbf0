/*
 * Stand-in for RongCloud IM's io.rong.imkit.RongContext: the kit's context, giving the event bus and
 * the conversation-list behaviour listener kept by the RongIM stand-in.
 */
package io.rong.imkit;

import android.content.ContextWrapper;

import io.rong.eventbus.EventBus;

/** The kit's shared context; it wraps no base context, only its IM members are used. */
public class RongContext extends ContextWrapper {

    private static final RongContext INSTANCE = new RongContext();

    private RongContext() {
        super(null);
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }

    /** The same bus as EventBus.getDefault(). */
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /** The listener given to RongIM.setConversationListBehaviorListener, or null. */
    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return RongIM.getInstance().getConversationListBehaviorListener();
    }
}
