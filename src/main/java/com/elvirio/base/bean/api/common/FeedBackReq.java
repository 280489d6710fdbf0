package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/feedback: the text the user wrote.
 */
public class FeedBackReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
