/*
 * Stand-in for RongCloud IM's io.rong.imkit.widget.adapter.MessageListAdapter: rows of a
 * conversation's message list.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;

/** One text row per message: "sender: summary", read when the row is bound. */
public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        TextView row = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        ((TextView) v).setText(data.getSenderUserId() + ": " + RongIM.getContentSummary(data.getContent()));
    }
}
