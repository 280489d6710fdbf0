/*
 * Stand-in for RongCloud IM's io.rong.imkit.widget.provider.IContainerItemProvider: the base of the
 * message templates an app registers with RongIM.registerMessageTemplate.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Holder of the message template base class. */
public interface IContainerItemProvider {

    /**
     * Shows one kind of message content T: makes its row view, binds a message to it and gives the
     * one-line summary used in conversation and message lists.
     */
    abstract class MessageProvider<T extends MessageContent> {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T content);
    }
}
