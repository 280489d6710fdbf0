/*
 * Filters one conversation's text messages by a keyword as it is typed. initTitle reads the
 * conversation result from the intent and builds the title from it. loadData fills messages,
 * either from the messages passed in the intent or from RongIM for that conversation, then puts
 * the first keyword in the search field. filter rebuilds shown, the ArrayAdapter's backing list,
 * on every text change, and tapping any match starts the conversation through RongIM.
 */
package com.elvirio.eruiMall.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.bean.SealSearchConversationResult;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Searches the text messages of one conversation (GroupDetailActivity: extra
 * "searchConversationResult" names it, "filterString" is the first keyword, "filterMessages" the
 * messages to search, else the conversation's held messages). Matches are listed as they are
 * typed; tapping one opens the conversation.
 */
@ContentView(R.layout.activity_search_chatting)
public class SearchChattingDetailActivity extends BaseActivity {

    @ViewInject(R.id.et_search_chatting)
    private EditText et_search_chatting;
    @ViewInject(R.id.lv_search_chatting)
    private ListView lv_search_chatting;
    @ViewInject(R.id.tv_search_chatting_empty)
    private TextView tv_search_chatting_empty;

    /**
     * Set in initTitle and null when the extra is missing or of another type; with null, taps do
     * nothing and messages can only come from the intent. loadData reads it, so it depends on
     * initTitle having run first.
     */
    private SealSearchConversationResult result;
    /**
     * The messages that filter searches; filled in loadData.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * Backing list of adapter, cleared and refilled in place by filter, so the adapter sees each
     * new result after notifyDataSetChanged.
     */
    private final List<String> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected String initTitle() {
        Serializable obj = getIntent().getSerializableExtra("searchConversationResult");
        result = obj instanceof SealSearchConversationResult ? (SealSearchConversationResult) obj : null;
        // Falls back to the search_chatting_title string when there is no result or its title is
        // empty.
        return result != null && !TextUtils.isEmpty(result.getTitle())
                ? result.getTitle() : getString(R.string.search_chatting_title);
    }

    @Override
    protected void init() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown);
        lv_search_chatting.setAdapter(adapter);
        lv_search_chatting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same conversation, and the tapped position is not used.
                Conversation conversation = result != null ? result.getConversation() : null;
                if (conversation != null) {
                    RongIM.getInstance().startConversation(SearchChattingDetailActivity.this,
                            conversation.getConversationType(), conversation.getTargetId(), result.getTitle());
                }
            }
        });
        et_search_chatting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the filter on every edit, including the setText done in loadData.
                filter(s.toString());
            }
        });
    }

    @Override
    protected void loadData() {
        List<Message> given = getIntent().getParcelableArrayListExtra("filterMessages");
        // A non-empty list from the intent takes precedence. An empty or missing one falls back to
        // the conversation's messages from RongIM, and with neither, messages stays empty.
        if (given != null && !given.isEmpty()) {
            messages.addAll(given);
        } else if (result != null && result.getConversation() != null) {
            Conversation c = result.getConversation();
            messages.addAll(RongIM.getInstance().getMessages(c.getConversationType(), c.getTargetId()));
        }
        String keyword = getIntent().getStringExtra("filterString");
        // A missing keyword becomes an empty field, which filter turns into an empty list.
        et_search_chatting.setText(keyword == null ? "" : keyword);
        filter(et_search_chatting.getText().toString());
    }

    /** Lists the text messages containing the keyword (case-insensitive); none for no keyword. */
    private void filter(String keyword) {
        shown.clear();
        // Trims the keyword and lowercases both sides with the default locale, so "  Hello "
        // becomes "hello" and matches the message "Say HELLO".
        String k = keyword.trim().toLowerCase(Locale.getDefault());
        if (!k.isEmpty()) {
            for (Message m : messages) {
                // Only TextMessage content is searched; any other message content is skipped.
                if (m.getContent() instanceof TextMessage) {
                    String text = ((TextMessage) m.getContent()).getContent();
                    if (text != null && text.toLowerCase(Locale.getDefault()).contains(k)) {
                        // The text itself is listed, so two messages with the same text give two
                        // equal rows.
                        shown.add(text);
                    }
                }
            }
        }
        // The empty notice shows only for a non-empty keyword with no match; an empty field hides
        // it.
        tv_search_chatting_empty.setVisibility(!k.isEmpty() && shown.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
