/*
 * Customizes the chat-library conversation list. A portrait tap opens the gathered sub-list when
 * that conversation type is aggregated. Otherwise the tap goes to the registered behavior listener
 * as an ordinary conversation click, and nothing happens when no listener is set. The custom
 * adapter edits the preview of private text conversations whose sender is the admin
 * customer-service account. It finds the first "@" token in the message and removes its first
 * occurrence, up to and including the following space, from the preview before the parent binds
 * the row.
 */
package com.elvirio.eruiMall.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseConstants;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.regex.Pattern;

public class MyConversatinListFragment extends ConversationListFragment {

	@Override
	public ConversationListAdapter onResolveAdapter(Context context) {
		return new MyConversationListAdapter(context);
	}

	@Override
	public void onPortraitItemClick(View v, UIConversation data) {
		Conversation.ConversationType conversationType = data.getConversationType();
		// getGatherState comes from the parent fragment and reports whether this conversation type
		// is shown as one aggregated entry.
		if (getGatherState(conversationType)) {
			RongIM.getInstance().startSubConversationList(getActivity(), conversationType);
		} else if (RongContext.getInstance().getConversationListBehaviorListener() != null) {
			RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(getActivity(), v, data);
		}
	}

	private class MyConversationListAdapter extends ConversationListAdapter {

		private MyConversationListAdapter(Context context) {
			super(context);
		}

		@Override
		protected void bindView(View v, int position, UIConversation data) {
			MessageContent messageContent = data.getMessageContent();
			if (messageContent instanceof TextMessage && Conversation.ConversationType.PRIVATE.equals(data.getConversationType())) {
				// Matches on the conversation sender id, so only previews whose latest sender is
				// the admin account are edited.
				if (BaseUtil.getImId(BaseConstants.ADMIN_CUSTOMER_SERVER).equals(data.getConversationSenderId())) {
					TextMessage textMessage = (TextMessage) messageContent;
					String content = textMessage.getContent();
					if (!TextUtils.isEmpty(content) && content.contains("@")) {
						// Example: content "Hi @user please check" gives startIndex 3 and
						// subContent "@user please check".
						int startIndex = content.indexOf("@");
						if (startIndex != -1) {
							String subContent = content.substring(startIndex);
							if (!TextUtils.isEmpty(subContent)) {
								// A token with no following space, such as a trailing "@user",
								// gives -1 here, and the preview is left unchanged.
								int endIndex = subContent.indexOf(" ");
								if (endIndex != -1 && (endIndex+1) <= subContent.length()) {
									// For subContent "@user please check", endIndex is 5, so
									// childContent is "@user " including the space.
									String childContent = subContent.substring(0, endIndex+1);
									if (!TextUtils.isEmpty(childContent) && !TextUtils.isEmpty(data.getConversationContent())) {
										// The token is taken from the message content but removed
										// from the preview text, turning "Hi @user please check"
										// into "Hi please check". Pattern.quote makes regex
										// characters in the token match literally, and
										// replaceFirst removes only the first match.
										data.setConversationContent(new SpannableString((data.getConversationContent().toString()).replaceFirst(Pattern.quote(childContent), "")));
									}
								}
							}
						}
					}
				}
			}
			super.bindView(v, position, data);
		}

	}
}
