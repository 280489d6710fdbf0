package com.elvirio.base.bean.api.topic;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of topic/submitTopic. It carries no field of its own.
 */
public class SubmitTopicRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
