/*
 * Stand-in for RongCloud IM's io.rong.imkit.manager.IUnReadMessageObserver: hears changes of the
 * unread count held by the RongIM stand-in.
 */
package io.rong.imkit.manager;

/** Told the new unread count of its conversation types whenever that count changes. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
