/*
 * Carries the three values of a new topic: the board it goes to, its title and its body text.
 */
package com.elvirio.base.bean.api.topic;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of topic/submitTopic: the module (board) of the new topic, its title and text.
 */
public class SubmitTopicReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it can stay null when no board is chosen, unlike a primitive that would read 0.
     */
    private Integer moduleId;
    private String title;
    private String content;

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
