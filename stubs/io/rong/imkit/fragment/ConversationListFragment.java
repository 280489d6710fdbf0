/*
 * Stand-in for RongCloud IM's io.rong.imkit.fragment.ConversationListFragment: the list of the
 * conversations held by the RongIM stand-in.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * Lists the held conversations (reloaded on resume). A row tap goes to the
 * ConversationListBehaviorListener's onConversationClick, and opens the conversation when it is
 * not handled; a portrait tap goes to onPortraitItemClick.
 */
public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;

    /** The adapter of the list; subclasses may return their own. */
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = onResolveAdapter(getActivity());
        adapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View v, UIConversation data) {
                ConversationListFragment.this.onPortraitItemClick(v, data);
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openConversation(view, adapter.getItem(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(getActivity(), view, adapter.getItem(position));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<UIConversation> shown = new ArrayList<>();
        for (UIConversation item : RongIM.getInstance().getUIConversations()) {
            if (isShownType(item.getConversationType())) {
                shown.add(item);
            }
        }
        adapter.setItems(shown);
    }

    /** Whether conversations of this type are gathered into one row; the stand-in gathers none. */
    public boolean getGatherState(Conversation.ConversationType type) {
        return false;
    }

    /** Portrait tap: the listener's onConversationPortraitClick, else the same as a row tap. */
    public void onPortraitItemClick(View v, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
        if (listener == null || !listener.onConversationPortraitClick(getActivity(), data.getConversationType(),
                data.getConversationTargetId())) {
            openConversation(v, data);
        }
    }

    /** Which conversation types this list shows: all of them. */
    protected boolean isShownType(Conversation.ConversationType type) {
        return true;
    }

    private void openConversation(View v, UIConversation data) {
        RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
        if (listener == null || !listener.onConversationClick(getActivity(), v, data)) {
            RongIM.getInstance().startConversation(getActivity(), data.getConversationType(),
                    data.getConversationTargetId(), data.getUIConversationTitle());
        }
    }
}
