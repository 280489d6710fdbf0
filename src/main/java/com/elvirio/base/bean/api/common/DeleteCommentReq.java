package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/deleteComment: type 1 deletes a post and 2 a comment.
 */
public class DeleteCommentReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;
    private int type;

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
}
