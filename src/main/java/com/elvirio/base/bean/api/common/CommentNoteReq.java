package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/commentNote: the post or comment answered (id, type 0 = a comment, 1 = a
 * post, as CommentOrForwardActivity.CommentIdType), the user answered to (0 for none) and the text.
 */
public class CommentNoteReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;
    private int type;
    private long toUserId;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
