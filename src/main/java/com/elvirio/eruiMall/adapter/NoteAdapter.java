/*
 * Renders note topics as list rows and, on the note home screen, lets a logged-in user follow or
 * unfollow each note's publisher. getView reuses row views through a tag-held NoteViewHolder and
 * hands publisher header and content display to NoteUtil. It also wires the two follow buttons to
 * one shared listener. attentionOrCancel sends the opposite of the topic's isAttention flag
 * through UserDao. Once the request succeeds, it writes the new flag back onto the Topic, so later
 * binds of that row show the matching button.
 */
package com.elvirio.eruiMall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.user.AttentionReq;
import com.elvirio.base.bean.api.user.AttentionRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.NoteHomeActivity;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.util.NoteUtil;

import java.util.List;

import org.xutils.x;

public class NoteAdapter extends ArrayAdapter<Topic> {

    private BaseActivity activity;
    private List<Topic> noteList;
    private int reqToComment;

    public List<Topic> getNoteList() {
        return noteList;
    }

    public NoteAdapter(BaseActivity activity, List<Topic> noteList,int reqToComment) {
        super(activity, 0, noteList);
        this.activity = activity;
        this.noteList = noteList;
        this.reqToComment = reqToComment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteUtil.NoteViewHolder noteViewHolder;
        // A null convertView means there is no row to recycle. The row is inflated, its holder
        // fields are injected by annotation, and the holder is stored as the view's tag so later
        // calls fetch it instead of looking the views up again.
        if (null == convertView) {
            noteViewHolder = new NoteUtil.NoteViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_note, null);
            x.view().inject(noteViewHolder, convertView);
            convertView.setTag(noteViewHolder);
        } else {
            noteViewHolder = (NoteUtil.NoteViewHolder) convertView.getTag();
        }
        final Topic topic = getItem(position);
        NoteUtil.showPublisherInfo(activity, noteViewHolder, topic);

        // Final copy of the holder, so the anonymous click listener and the dialog callback can
        // capture it.
        final NoteUtil.NoteViewHolder clickHolder = noteViewHolder;
        // Compares the topic's author id with the user id saved in preferences; the user's own
        // notes never get follow buttons.
        boolean isMyPublish = topic.getUserId() == SystemPreferences.getLong(BaseConstants.USER_ID);
        //点击笔记主页调用，显示关注按钮    判断每条评论有没有点击过关注
        if (activity instanceof NoteHomeActivity && !isMyPublish && MyUtils.isLogin()) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A flag of 1 (already following) asks for confirmation through a one-item
                    // dialog before unfollowing; any other value follows at once.
                    if (topic.getIsAttention() == 1) {
                        final SelectDialog dialog = new SelectDialog(activity, new String[]{activity.getString(R.string.cancel_attention)});
                        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dialog.dismiss();
                                attentionOrCancel(clickHolder, topic);
                            }
                        });
                    } else {
                        attentionOrCancel(clickHolder, topic);
                    }
                }
            };
            // Exactly one button is visible: flag 0 shows follow, and any non-zero value shows
            // unfollow. Both buttons share the listener, which reads the flag when clicked, not
            // when bound.
            noteViewHolder.btn_add_attention.setVisibility(topic.getIsAttention() == 0 ? View.VISIBLE : View.GONE);
            noteViewHolder.btn_cancel_attention.setVisibility(topic.getIsAttention() != 0 ? View.VISIBLE : View.GONE);
            noteViewHolder.btn_add_attention.setOnClickListener(listener);
            noteViewHolder.btn_cancel_attention.setOnClickListener(listener);
        } else {
            // Both buttons are hidden explicitly because a recycled row may still show them from
            // an earlier topic.
            noteViewHolder.btn_add_attention.setVisibility(View.GONE);
            noteViewHolder.btn_cancel_attention.setVisibility(View.GONE);
        }
        NoteUtil.setShowContent(topic, noteViewHolder);
        return convertView;
    }

    private void attentionOrCancel(final NoteUtil.NoteViewHolder holder, final Topic note) {
        final Integer isAttention = note.getIsAttention();
        final AttentionReq req = new AttentionReq();
        req.setUserId(note.getUserId());
        // Operate is the inverse of the current flag: 0 becomes 1 (follow), and anything else
        // becomes 0 (unfollow).
        req.setOperate(isAttention == 0 ? 1 : 0);
        UserDao.attention(activity, req, new BaseCallBack<AttentionRes>() {
            @Override
            public void onSuccess(AttentionRes attentionRes) {
                activity.showToast(req.getOperate() == 0 ? R.string.success_cancel_attention : R.string.success_attention);
                //状态取反
                note.setIsAttention(req.getOperate());
                // The flag is replaced by the operate value that was sent. For example, flag 0
                // sends 1, so follow hides and unfollow shows. Nothing here changes the flag or
                // the buttons when the request fails.
                holder.btn_add_attention.setVisibility(note.getIsAttention() == 0 ? View.VISIBLE : View.GONE);
                holder.btn_cancel_attention.setVisibility(note.getIsAttention() != 0 ? View.VISIBLE : View.GONE);
                // The holder update above only touches this row's views. On the note home screen,
                // NoteUtil.refreshAttentionState is then given the updated topic and this adapter.
                if (activity instanceof NoteHomeActivity) {
                    NoteUtil.refreshAttentionState(note, NoteAdapter.this);
                }
            }
        });
    }
}
