/*
 * Names one topic by its numeric id; the id is a primitive long and reads 0 until set.
 */
package com.elvirio.base.bean.api.topic;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of topic/topicInfo: the topic wanted.
 */
public class TopicInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
