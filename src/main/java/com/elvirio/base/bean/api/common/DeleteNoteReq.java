package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/deleteNote: the id of the topic to delete.
 */
public class DeleteNoteReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
