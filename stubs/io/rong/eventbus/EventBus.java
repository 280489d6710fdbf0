/*
 * Stand-in for RongCloud IM's io.rong.eventbus.EventBus: hands every call on to the default
 * greenrobot EventBus 2.4 (de.greenrobot.event.EventBus), so subscribers' onEvent...(...) methods
 * (e.g. onEventMainThread) receive the posted events for real.
 */
package io.rong.eventbus;

/** The IM kit's event bus, backed by de.greenrobot.event.EventBus.getDefault(). */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers every public onEvent...(Event) method of the subscriber. */
    public void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    /** Delivers the event to the subscribers of its type (onEventMainThread on the main thread). */
    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
