/*
 * Keeps a NoteAdapter's list of Topic entries in step with results returned from other screens,
 * and builds the text and publisher views of a single note item. The onResult methods read extras
 * from a result Intent and choose which refresh to run: delete, attention state, whole item, or
 * comment/forward count. Each refresh edits the list that getNoteList returns and calls
 * notifyDataSetChanged only when something matched. The span builders prefix content with
 * clickable nicknames whose clicks open a user's info page through MyClickableSpan.
 */
package com.elvirio.eruiMall.util;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.Comment;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.NoteAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class NoteUtil {
	/**
	 * Separator placed after the head names; the span code finds where the names end with
	 * lastIndexOf of this value.
	 */
	private static final String SYMBOL = ":  ";
	
	/**刷新adapter中对应的一条动态*/
	public static void refreshTopicItem(Topic topic , NoteAdapter adapter){
		// A null or empty list is skipped; otherwise the entry that indexOf matches through
		// Topic.equals is replaced by the passed object.
		List<Topic> adapterTopicList = adapter.getNoteList();
    	if(adapterTopicList != null && !adapterTopicList.isEmpty()){
    		int index = adapterTopicList.indexOf(topic);
    		if(index != -1){
    			adapterTopicList.set(index, topic);
    			adapter.notifyDataSetChanged();
    		}
    	}
	}
	
	/**刷新一条动态的评论或转发数量*/
	public static void refreshTopicCount(Topic tempTopic , NoteAdapter adapter , boolean isComment){
		// Matching goes through Topic.equals, so the id-only Topic built by
		// onResultRefreshTopicCount finds an entry only if equals treats it as equal to the stored
		// one.
		int index = adapter.getNoteList().indexOf(tempTopic);
		if(index != -1){
			Topic topic = adapter.getNoteList().get(index);
			if(isComment){
				Integer commentCount = topic.getCommentCount();
				// A null count counts as zero: null becomes 1, and 4 becomes 5.
				topic.setCommentCount(commentCount != null ? commentCount + 1 : 1);
			}else{
				Integer forwardCount = topic.getForwardCount();
				topic.setForwardCount(forwardCount != null ? forwardCount + 1 : 1);
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	
	/**从adapter中移除已删除的动态*/
	public static void refreshDelete(Topic topic, NoteAdapter adapter){
		// Notifying only after an actual removal avoids a redraw when the topic was not in the
		// list.
		boolean isNeedNotify = false;
		
		if(adapter.getNoteList().contains(topic)){
			adapter.remove(topic);
			isNeedNotify = true;
		}
		
		for(Topic topic1 : adapter.getNoteList()) {
        }
		
		if(isNeedNotify){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**刷新对于动态发布者的关注状态*/
	public static void refreshAttentionState(Topic topic, NoteAdapter adapter){
		boolean isNeedNotify = false;
		
		for(Topic t : adapter.getNoteList()){
			// Null-safe userId comparison: two null ids also match, so every topic by the same
			// publisher gets the new attention state.
			if(t.getUserId() == null ? topic.getUserId() == null : t.getUserId().equals(topic.getUserId())){
				t.setIsAttention(topic.getIsAttention());
				isNeedNotify = true;
			}
		}
		if(isNeedNotify){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**在onActivityResult中根据返回的数据刷新动态(删除、关注状态或单条动态)*/
    public static void onResultRefreshTopic(Intent data , NoteAdapter topicAdapter) {
    	if(null == data) return;
    	
    	// The delete flag wins over the attention flag; with neither set, the returned topic
    	// replaces its list entry.
    	Topic topic = (Topic) data.getSerializableExtra(BaseIntentFlag.OBJ);
    	boolean isDelete = data.getBooleanExtra(BaseIntentFlag.BOOLEAN, false);
    	boolean isRefreshAttention = data.getBooleanExtra(BaseIntentFlag.BOOLEAN1 , false);
    	if(isDelete){
    		refreshDelete(topic, topicAdapter);
    	}else if(isRefreshAttention){
    		refreshAttentionState(topic, topicAdapter);
    	}else{
    		refreshTopicItem(topic, topicAdapter);
    	}
	}
    
    /**根据返回的动态ID刷新该动态的评论或转发数量*/
    public static void onResultRefreshTopicCount(Intent data , NoteAdapter topicAdapter , boolean isComment){
    	if(null == data) return;
    	
    	// A missing ID extra gives 0, which is then looked up like any other id.
    	long topicId = data.getLongExtra(BaseIntentFlag.ID, 0);
    	Topic tempTopic = new Topic();
    	tempTopic.setId(topicId);
    	refreshTopicCount(tempTopic, topicAdapter , isComment);
    }

    /**获取动态回复的带Span的内容*/
    public static SpannableStringBuilder getReplyContentWithHead(Activity activity , Comment comment){
        final String replySymbol = activity.getString(R.string.comment_head_symbol);
        // For example, with a 3-character nickname and a 2-character replySymbol, the target
        // nickname starts at 5 and the head ends with SYMBOL.
        String headStr = comment.getNickName() + replySymbol + comment.getTargetNickName() + SYMBOL;
        SpannableStringBuilder headss = new SpannableStringBuilder(headStr);
        // First occurrence of replySymbol, so a nickname that itself contains the symbol would end
        // the first span early.
        int index = headStr.indexOf(replySymbol);

        // Exclusive-exclusive bounds keep the spans from growing over the content appended after
        // them.
        headss.setSpan(new MyClickableSpan(activity, comment.getUserId()), 0, index, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // The target span runs from just after replySymbol up to the trailing SYMBOL, which
        // lastIndexOf finds at the end because it is appended last.
        headss.setSpan(new MyClickableSpan(activity, comment.getTargetUserId()), 
        		index + replySymbol.length(), headStr.lastIndexOf(SYMBOL), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return headss.append(BaseUtil.formatData(comment.getCommentContent()));
    }

    /**获取普通动态的带Span的内容*/
    public static SpannableStringBuilder getContentWithHead(Activity activity , String headStr , String content , long headUserId){
        SpannableStringBuilder sBuilder;
        // With an empty head only the formatted content is returned, with no clickable span.
        if(!TextUtils.isEmpty(headStr)){
            headStr = headStr + SYMBOL;
            SpannableStringBuilder headss = new SpannableStringBuilder(headStr);
            headss.setSpan(new MyClickableSpan(activity, headUserId), 0, headStr.lastIndexOf(SYMBOL), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            sBuilder = headss.append(BaseUtil.formatData(content));
        }else{
            sBuilder = new SpannableStringBuilder(BaseUtil.formatData(content));
        }

        return sBuilder;
    }
    
    /**根据动态标题和内容设置显示，这为item_title和item_content的初始显示设置*/
	public static void setShowContent(Topic note , NoteViewHolder holder){
		// 标题显示
		String title = note.getTitle();
		holder.item_title.setText(title);
		// Empty or null titles hide the view, so no blank row is left.
		holder.item_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		
		// 内容显示
		String content = note.getContent();
		holder.item_content.setText(content);
		holder.item_content.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
	}
	
	/**显示动态发布者的基本信息*/
	public static void showPublisherInfo(final Activity activity , NoteViewHolder holder , final Topic topic){
		// 头像显示
		ImageUtil.showAvatar(holder.item_avatar, topic.getAvatar());
		// 昵称和时间显示
		holder.item_nickname.setText(BaseUtil.formatNull(topic.getNickName()));
		// One listener serves both nickname and avatar; it reads the userId of the topic bound in
		// this call when clicked.
		View.OnClickListener userInfoClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpUtil.jumpToOtherInfo(activity, topic.getUserId());
			}
		};
		holder.item_nickname.setOnClickListener(userInfoClickListener);
		holder.item_avatar.setOnClickListener(userInfoClickListener);
		holder.item_time.setText(BaseUtil.formatTime(topic.getCreateTime()));
	}

	/**自定义动态项View的ViewHolder*/
    public static class NoteViewHolder{
    	/**取消关注按钮*/
        @ViewInject(R.id.btn_cancel_attention)
        public ImageView btn_cancel_attention;
        /**动态发布者的头像*/
        @ViewInject(R.id.item_avatar)
        public ImageView item_avatar;
        /**动态发布者的昵称*/
        @ViewInject(R.id.item_nickname)
        public TextView item_nickname;
        /**动态发布时间*/
        @ViewInject(R.id.item_time)
        public TextView item_time;
        /**动态图片*/
        @ViewInject(R.id.item_img)
        public ImageView item_img;
        /**动态标题*/
        @ViewInject(R.id.item_title)
        public TextView item_title;
        /**动态内容*/
        @ViewInject(R.id.item_content)
        public TextView item_content;
        /**添加关注按钮*/
        @ViewInject(R.id.btn_add_attention)
        public Button btn_add_attention;
        /**关注和动态操作按钮布局*/
        @ViewInject(R.id.operate_btn_layout)
        public LinearLayout operate_btn_layout;
    }
    
    /**带Span的点击事件*/
    private static class MyClickableSpan extends ClickableSpan{
        /**
         * Used for the link colours and as the context for the jumps in onClick.
         */
        private Activity activity;
        /**
         * Passed on only when the click goes to the note info page; the two-argument constructor
         * sets it to 0.
         */
        private int toInfoCode;
        /**
         * A positive value is treated as a user id; zero or negative sends the click to the note
         * info page instead.
         */
        private long id;

        public MyClickableSpan(Activity activity , long id){
        	this(activity, id, 0);
        }
        
        public MyClickableSpan(Activity activity , long id, int toInfoCode){
            this.activity = activity;
            this.id = id;
            this.toInfoCode = toInfoCode;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in default_blue, without underline or shadow, instead of the default
            // link style.
            ds.setColor(activity.getResources().getColor(R.color.default_blue));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        @Override
        public void onClick(View widget) {
            ((TextView)widget).setHighlightColor(activity.getResources().getColor(R.color.blue_click_bg));
            // Uses setHighlightColor on the clicked TextView first, so the press colour is
            // blue_click_bg.
            if(id > 0){
            	JumpUtil.jumpToOtherInfo(activity, id);
            }else{
            	JumpUtil.jumpToNoteInfo(activity, id,toInfoCode);
            }
            
        }
    }
}
