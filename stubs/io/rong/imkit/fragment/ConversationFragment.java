/*
 * Stand-in for RongCloud IM's io.rong.imkit.fragment.ConversationFragment: the screen of one
 * conversation (its messages and an input), as opened by RongIM.startConversation.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Shows the held messages of the conversation named by the hosting activity's data URI
 * (.../conversation/{type name}?targetId=...), marks it read on resume, and has a text input
 * with a send button (the message is added to the conversation; there is no server to send to)
 * and a voice-input toggle whose id is the app's "rc_audio_input_toggle" when it declares one.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private EditText input;

    /** The adapter of the message list; subclasses may return their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            try {
                type = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
            } catch (RuntimeException e) {
                type = null;
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        Button voice = new Button(context);
        voice.setText("Voice");
        int voiceId = context.getResources().getIdentifier("rc_audio_input_toggle", "id", context.getPackageName());
        if (voiceId != 0) {
            voice.setId(voiceId);
        }
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text) && type != null && targetId != null) {
                    RongIM.getInstance().sendMessage(new Message(type, targetId,
                            RongIM.getInstance().getCurrentUserId(), new TextMessage(text)));
                    input.setText("");
                    refresh();
                }
            }
        });
        bar.addView(voice);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (UserInfo member : RongMentionManager.getInstance().takeMentionedMembers()) {
            input.append("@" + member.getName() + " ");
        }
        if (type != null && targetId != null) {
            RongIM.getInstance().clearUnreadCount(type, targetId);
        }
        refresh();
    }

    /** Touch on the voice toggle: each release switches voice mode (text input off) on or off. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean voiceMode = !v.isSelected();
            v.setSelected(voiceMode);
            input.setEnabled(!voiceMode);
            input.setHint(voiceMode ? "Voice input is not available here" : null);
        }
    }

    private void refresh() {
        List<UIMessage> items = new ArrayList<>();
        if (type != null && targetId != null) {
            for (Message message : RongIM.getInstance().getMessages(type, targetId)) {
                items.add(new UIMessage(message));
            }
        }
        adapter.setItems(items);
    }
}
