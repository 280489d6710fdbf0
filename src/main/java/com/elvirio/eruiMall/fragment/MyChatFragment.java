/*
 * Customizes the chat-library conversation screen in two ways. After the parent builds the view,
 * the voice-input toggle gets a touch listener that forwards every event to
 * onVoiceInputToggleTouch and consumes it. The screen also uses its own message adapter. For
 * private text messages from the admin customer-service account, that adapter passes the text
 * through BaseUtil.dealMessage before the parent binds the row.
 */
package com.elvirio.eruiMall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class MyChatFragment extends ConversationFragment {

	@Override
	public MessageListAdapter onResolveAdapter(Context context) {
		return new MyMessageListAdapter(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The parent may return no view, and the layout may lack the toggle, so both are checked
		// before the listener is attached.
		if (view != null) {
			View mVoiceInputToggle = view.findViewById(R.id.rc_audio_input_toggle);
			if (mVoiceInputToggle != null) {
				mVoiceInputToggle.setOnTouchListener(new View.OnTouchListener() {
				    @Override
				    public boolean onTouch(View v, MotionEvent event) {
				        onVoiceInputToggleTouch(v, event);
				        // Returning true consumes every touch, so no other click or touch handling
				        // on the toggle runs after the forwarded call.
				        return true;
				    }
				});
			}
		}
		return view;
	}

	private class MyMessageListAdapter extends MessageListAdapter {

		private MyMessageListAdapter(Context context) {
			super(context);
		}

		@Override
		protected void bindView(View v, int position, UIMessage data) {
			MessageContent messageContent = data.getContent();
			// Only private conversations with text content qualify; group chats and non-text
			// messages render unchanged.
			if (messageContent instanceof TextMessage && Conversation.ConversationType.PRIVATE.equals(data.getConversationType())) {
				if (BaseUtil.getImId(BaseConstants.ADMIN_CUSTOMER_SERVER).equals(data.getSenderUserId())) {
					TextMessage textMessage = (TextMessage) messageContent;
					String content = textMessage.getContent();
					// The TextMessage object is changed in place, so the processed text stays on
					// the message and dealMessage runs again on it each time the row is rebound.
					textMessage.setContent(BaseUtil.dealMessage(content));
				}
			}
			// The parent runs last, so it renders the already processed text.
			super.bindView(v, position, data);
		}

	}
}
