/*
 * Shows one row per Post: publisher info, the post text and, below it, a reply line for each of
 * the post's comments. Tapping the comment icon, the post text or a reply calls
 * JumpUtil.jumpToComment for the post or for that reply. A long press offers copy, plus delete
 * when the stored user id equals the author's; deleting goes through deleteComment and CommonDao,
 * after which a deleted post is removed from this adapter and a deleted comment makes a
 * NoteInfoActivity host reload its data.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Comment;
import com.elvirio.base.bean.api.Post;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.common.DeleteCommentReq;
import com.elvirio.base.bean.api.common.DeleteCommentRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.CommentOrForwardActivity;
import com.elvirio.eruiMall.activity.NoteInfoActivity;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.NoteUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopicCommentAdapter extends ArrayAdapter<Post> {
	private BaseActivity activity;
	private final LayoutInflater inflater;

	public TopicCommentAdapter(BaseActivity activity, List<Post> dataList) {
		super(activity, 0, dataList);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.item_note_comment, null);
			x.view().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		final Post post = getItem(position);
		if (null == post) {
			// A null entry keeps its slot but hides the row; the else branch restores VISIBLE
			// because a recycled view may have been hidden here before.
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			// The Post fields are copied into a Topic so the shared NoteUtil.showPublisherInfo can
			// fill the publisher views inherited from NoteViewHolder.
			Topic topic = new Topic();
			topic.setAvatar(post.getAvatar());
			topic.setUserId(post.getUserId());
			topic.setNickName(post.getNickName());
			topic.setOrganization(post.getOrganization());
			topic.setProfession(post.getProfession());
			topic.setCreateTime(post.getCreateTime());
			NoteUtil.showPublisherInfo(activity, holder, topic);
			// The inherited btn_cancel_attention button is reused here with the comment icon and a
			// jump that targets the post.
			holder.btn_cancel_attention.setVisibility(View.VISIBLE);
			holder.btn_cancel_attention.setImageResource(R.mipmap.sq_pinglun);
			//评论
			holder.btn_cancel_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					JumpUtil.jumpToComment(activity, CommentOrForwardActivity.CommentIdType.POST, post.getId(), 0L, null, 1);
				}
			});
			holder.topic_post_content.setText(post.getPostContent());
			List<Comment> commentList = post.getCommentList();
			if (commentList != null && !commentList.isEmpty()) {
				// Clearing first matters because recycled views still hold the previous post's
				// reply lines; without it replies would pile up across binds.
				holder.reply_layout.removeAllViews();
				holder.reply_layout.setVisibility(View.VISIBLE);
				for (final Comment comment : commentList) {
					TextView replyItemView = (TextView) inflater.inflate(R.layout.item_note_reply, null);
					// Lets clickable spans in the reply text receive taps.
					replyItemView.setMovementMethod(LinkMovementMethod.getInstance());
					// A non-null target user id marks a reply, rendered with its reply header;
					// otherwise the head is built from nickname, content and user id, which must
					// be non-null for longValue.
					if (comment.getTargetUserId() != null) {//回复
						replyItemView.setText(NoteUtil.getReplyContentWithHead(activity, comment));
					} else {//评论
						replyItemView.setText(NoteUtil.getContentWithHead(activity, comment.getNickName(), comment.getCommentContent(), comment.getUserId().longValue()));
					}
					holder.reply_layout.addView(replyItemView);
					//评论点击事件
					replyItemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Targets this comment, passing its id, author id and nickname, where
							// the post handlers pass the post id, 0L and null.
							JumpUtil.jumpToComment(activity, CommentOrForwardActivity.CommentIdType.COMMENT, comment.getId(), comment.getUserId(), comment.getNickName(), 1);
						}
					});

					//长按评论复制
					replyItemView.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							//获取登录账号id与评论人id是否一致，是 展示复制和删除 不是只显示复制
							boolean isMy = comment.getUserId().longValue() == SystemPreferences.getLong(BaseConstants.USER_ID);
							// Own comments get copy and delete, others copy only; the handler
							// below picks the action by comparing the chosen label with the copy
							// string, not by index.
							final String[] data = isMy ? new String[]{activity.getString(R.string.copy), activity.getString(R.string.delete)} :
									new String[]{activity.getString(R.string.copy)};
							final SelectDialog selectDialog = new SelectDialog(activity, data);
							selectDialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									selectDialog.dismiss();
									//复制
									if (activity.getString(R.string.copy).equals(data[position])) {
										copy(comment.getCommentContent());
									} else {//删除
										// false sends delete type 2 for a comment; on success only
										// a NoteInfoActivity host reloads, so other hosts keep
										// showing the reply.
										deleteComment(false, comment.getId(), new BaseCallBack<DeleteCommentRes>() {
											@Override
											public void onSuccess(DeleteCommentRes res) {
												if (activity instanceof NoteInfoActivity) {
													((NoteInfoActivity) activity).getInfoData(true);
												}
											}
										});
									}
								}
							});
							// Returning true consumes the long press so the click listener does
							// not also fire.
							return true;
						}
					});
				}
			} else {
				holder.reply_layout.setVisibility(View.GONE);
			}
			//帖子评论
			holder.topic_post_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					JumpUtil.jumpToComment(activity, CommentOrForwardActivity.CommentIdType.POST, post.getId(), 0L, null, 1);
				}
			});
			//长按帖子复制
			holder.topic_post_content.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					//获取登录账号id与发帖人id是否一致，是 展示复制和删除 不是只显示复制
					boolean isMy = post.getUserId().longValue() == SystemPreferences.getLong(BaseConstants.USER_ID);
					final String[] data = isMy ? new String[]{activity.getString(R.string.copy), activity.getString(R.string.delete)} :
							new String[]{activity.getString(R.string.copy)};
					final SelectDialog dialog = new SelectDialog(activity, data);
					dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
							dialog.dismiss();
							String btnText = data[pos];
							if (activity.getString(R.string.copy).equals(btnText)) {
								copy(post.getPostContent());
							} else if (activity.getString(R.string.delete).equals(btnText)) {//删除
								// On success the post leaves this adapter's list;
								// ArrayAdapter.remove already notifies when notify-on-change is
								// on, as it is by default.
								deleteComment(true, post.getId(), new BaseCallBack<DeleteCommentRes>() {
									@Override
									public void onSuccess(DeleteCommentRes res) {
										remove(post);//删除item
										notifyDataSetChanged();
									}
								});
							}
						}
					});
					return true;
				}
			});
		}

		return convertView;
	}

	/**
	 * 复制到剪贴板
	 */
	private void copy(String text) {
		// Copies through BaseUtil, then confirms with a toast.
		BaseUtil.copyText(activity, text);
		activity.showToast(R.string.success_copy);
	}

	/**
	 * 删除帖子或评论
	 */
	private void deleteComment(boolean isDeletePost, long postOrCommentId, BaseCallBack<DeleteCommentRes> baseCallBack) {
		DeleteCommentReq req = new DeleteCommentReq();
		req.setId(postOrCommentId);
		// Type 1 deletes a post and 2 a comment; the same id field carries either kind of id.
		req.setType(isDeletePost ? 1 : 2);
		CommonDao.deleteComment(activity, req, baseCallBack);
	}
	private static class CommentViewHolder extends NoteUtil.NoteViewHolder {
		@ViewInject(R.id.topic_post_content)  //评论内容展示部分
		private TextView topic_post_content;
		@ViewInject(R.id.reply_layout)  //回复部分数据
		private LinearLayout reply_layout;
	}

}
