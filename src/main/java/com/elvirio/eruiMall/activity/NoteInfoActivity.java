/*
 * Shows one note, fetched by the id in the intent. The note is drawn as a header above its comment
 * list, and a title-bar menu offers sharing and, for the note's author, deletion. getInfoData runs
 * the fetch. The first load builds the header and the menu; a reload after a comment screen
 * returns only replaces the comment rows. The response is kept in `note`, which the menu, share
 * and setInfoResult all read, so they rely on a load having succeeded. Changes go back to the
 * caller as the topic plus a delete flag and an attention flag.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Post;
import com.elvirio.base.bean.api.common.DeleteNoteReq;
import com.elvirio.base.bean.api.common.DeleteNoteRes;
import com.elvirio.base.bean.api.topic.TopicInfoReq;
import com.elvirio.base.bean.api.topic.TopicInfoRes;
import com.elvirio.base.bean.api.user.AttentionReq;
import com.elvirio.base.bean.api.user.AttentionRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.TopicCommentAdapter;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.dao.TopicDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.NoteUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_note_info)
public class NoteInfoActivity extends BaseActivity {
	/**
	 * Request code for the comment screen; when it returns RESULT_OK, onActivityResult reloads
	 * only the comments.
	 */
	public static final int TO_COMMENT = 1;
	@ViewInject(R.id.lv_note_comment)
	private ListView lv_topic_comment;
	@ViewInject(R.id.info_fans_count)
	private TextView info_fans_count;
	@ViewInject(R.id.info_note_count)
	private TextView info_note_count;
	private TopicCommentAdapter commentAdapter;
	/**
	 * Latest response from getInfoData, replaced on every successful load.
	 */
	private TopicInfoRes note;
	private View headerView;

	@Override
	protected String initTitle() {
		return getString(R.string.info);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void loadData() {
		getInfoData(false);
	}

	/**
	 * With false, this builds the header and menu as well as the comments. With true, only the
	 * comment rows are replaced, so the header is not added twice. The id defaults to 0 when the
	 * intent has none.
	 */
	public void getInfoData(final boolean isOnlyRefreshComment) {
		TopicInfoReq req = new TopicInfoReq();
		req.setId(getIntent().getLongExtra(BaseIntentFlag.ID, 0));
		TopicDao.topicInfo(this, req, new BaseCallBack<TopicInfoRes>() {
			@Override
			public void onSuccess(TopicInfoRes res) {
				note = res;
				Integer isDelete = note.getTopic().getIsDelete();
				// A deleted note shows a toast and closes the screen before anything is drawn.
				if (isDelete != null && isDelete == 1) {
					showToast(R.string.parent_note_deleted);
					finish();
				} else {
					// Only the first load adds the header; adding it again on each refresh would
					// stack copies above the comments.
					if (!isOnlyRefreshComment) {
						initRightBtn();
						NoteUtil.NoteViewHolder holder = new NoteUtil.NoteViewHolder();
						headerView = LayoutInflater.from(NoteInfoActivity.this).inflate(R.layout.item_note, null);
						x.view().inject(holder, headerView);
						NoteUtil.showPublisherInfo(NoteInfoActivity.this, holder, note.getTopic());
						NoteUtil.setShowContent(note.getTopic(), holder);
						lv_topic_comment.addHeaderView(headerView);
					}
					final List<Post> postList = res.getPostList();
					// 无评论时放一个空项
					if (postList.isEmpty()) {
						postList.add(null);
					}
					// The adapter is created once. Later loads clear it and refill it from the new
					// list, so the ListView keeps the same adapter and its header.
					if (commentAdapter == null) {
						commentAdapter = new TopicCommentAdapter(NoteInfoActivity.this, postList);
						lv_topic_comment.setAdapter(commentAdapter);
					} else {
						commentAdapter.clear();
						commentAdapter.addAll(postList);
						commentAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void initRightBtn() {
		//更多操作按钮
		getTitleBar().setRightImg(R.mipmap.icon_topic_pinglun_diandiandain);
		getTitleBar().setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final List<String> operateList = new ArrayList<>();

				//只有题主登录时才显示删除按钮
				operateList.add(getString(R.string.share));
				if (note.getUserId().longValue() == SystemPreferences.getLong(BaseConstants.USER_ID)) {
					operateList.add(getString(R.string.delete));
				}
				final SelectDialog selectDialog = new SelectDialog(NoteInfoActivity.this, operateList.toArray(new String[operateList.size()]));
				selectDialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						selectDialog.dismiss();
						// The chosen entry is matched by its label text against the string
						// resources, not by its position, so the order of operateList does not
						// matter.
						final String btnText = operateList.get(position);
						if (getString(R.string.share).equals(btnText)) {
							String[] mPermissionList = new String[]{
									"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.ACCESS_FINE_LOCATION","android.permission.CALL_PHONE",
									"android.permission.READ_LOGS","android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE",
									"android.permission.SET_DEBUG_APP","android.permission.SYSTEM_ALERT_WINDOW","android.permission.GET_ACCOUNTS",
									"android.permission.WRITE_APN_SETTINGS"};
							// When applyPermission returns false, sharing does not start here;
							// onRequestPermissionsResult calls share once PermissionUtil reports
							// the permissions open.
							boolean isHasPermission = PermissionUtil.applyPermission(NoteInfoActivity.this, mPermissionList, 111);
							if (isHasPermission) {
								share();
							}

						} else if (getString(R.string.cancel_attention).equals(btnText)) {
							final AttentionReq req = new AttentionReq();
							req.setUserId(note.getUserId());
							// Operate 0 is the cancel request, so on success the toast picks
							// success_cancel_attention and 0 is stored as the note's attention
							// state.
							req.setOperate(0);

							UserDao.attention(NoteInfoActivity.this, req, new BaseCallBack<AttentionRes>() {
								@Override
								public void onSuccess(AttentionRes res) {
									showToast(req.getOperate() == 0 ? R.string.success_cancel_attention : R.string.success_attention);
									note.setIsAttention(req.getOperate());
									// Records a result with the attention flag set but keeps the
									// screen open, so the caller sees the change only when the
									// user leaves.
									setInfoResult(false, true);
								}
							});
						} else if (getString(R.string.delete).equals(btnText)) {
							// The delete request is sent only when the dialog's right button is
							// pressed; dismissing the dialog deletes nothing.
							final MyDialog dialog = new MyDialog(NoteInfoActivity.this);
							dialog.setMessage(R.string.confirm_delete);
							dialog.setRightButton(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final DeleteNoteReq req = new DeleteNoteReq();
									req.setId(note.getId());

									CommonDao.deleteNote(NoteInfoActivity.this, req, new BaseCallBack<DeleteNoteRes>() {
										@Override
										public void onSuccess(DeleteNoteRes res) {
											showToast(R.string.success_delete);
											// The result is set before finish so the caller
											// receives the delete flag together with the topic.
											setInfoResult(true, false);
											finish();
										}
									});
								}
							});
							dialog.show();
						}
					}
				});
			}
		});
	}

	/**
	 * Opens the share panel for the listed platforms with a web link to the note's content URL,
	 * the app logo as thumbnail, and the note title (or the app name when the title is empty).
	 */
	private void share() {
		SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS,
				SHARE_MEDIA.EMAIL, SHARE_MEDIA.LINKEDIN, SHARE_MEDIA.GOOGLEPLUS, SHARE_MEDIA.WHATSAPP};
		String title = note.getTitle();
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.my_app_name);
		}
		
		UMWeb web = new UMWeb(note.getContentUrl());
		web.setThumb(new UMImage(NoteInfoActivity.this, R.mipmap.ic_logo));
		web.setTitle(title);

		ShareAction shareAction = new ShareAction(NoteInfoActivity.this).withMedia(web)
				.setDisplayList(shareMedias).setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						String message = throwable.getMessage();

						// 错误码2002不提示
						boolean isShow = !TextUtils.isEmpty(message) && !(message.contains("：2002"));
						if (throwable != null && isShow && !TextUtils.isEmpty(message)) {
							try {
								// The text after the last space is dropped, then only the text
								// after the last full-width colon is kept. For example, "失败：3001
								// detail" becomes "失败：3001" and then "3001". If nothing is left,
								// the generic fail_share string is shown instead.
								int index = message.lastIndexOf(" ");
								if (index != -1) {
									message = message.substring(0, index);
								}
								index = message.lastIndexOf("：");
								if (index != -1) {
									message = message.substring(index + 1);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							showToastLong(TextUtils.isEmpty(message)?getString(R.string.fail_share):message);
						}
						// The raw message is logged whether or not a toast was shown.
						Logger.e(throwable.getMessage());
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {

					}
				});
		shareAction.open();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(NoteInfoActivity.this, requestCode, permissions, grantResults);
		if (isOpenPermission) {
			share();
		}
	}

	/**
	 * RESULT_OK carries the topic under OBJ, the delete flag under BOOLEAN and the attention flag
	 * under BOOLEAN1. A later call replaces an earlier result.
	 */
	public void setInfoResult(boolean isDelete, boolean isRefreshAttention) {
		Intent intent = new Intent();
		intent.putExtra(BaseIntentFlag.OBJ, note.getTopic());
		intent.putExtra(BaseIntentFlag.BOOLEAN, isDelete);
		intent.putExtra(BaseIntentFlag.BOOLEAN1, isRefreshAttention);
		setResult(RESULT_OK, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to UMShareAPI so the share SDK gets its platform callbacks,
		// whatever the request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case TO_COMMENT:
					getInfoData(true);
					break;
			}
		}
	}
}
