/*
 * Stand-in for RongCloud IM's io.rong.imkit.fragment.SubConversationListFragment: the conversations
 * of one type, as opened by RongIM.startSubConversationList.
 */
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

/**
 * Lists only the conversations whose type name is the "type" query parameter of the hosting
 * activity's data URI (all of them when there is none).
 */
public class SubConversationListFragment extends ConversationListFragment {

    @Override
    protected boolean isShownType(Conversation.ConversationType type) {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        String wanted = data == null ? null : data.getQueryParameter("type");
        return wanted == null || type.getName().equals(wanted);
    }
}
