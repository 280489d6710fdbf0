/*
 * Feedback response that extends BaseRes with a boxed Long id and three strings for state,
 * processedBy and content, each exposed through a plain getter and setter.
 */
package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseRes;

public class FeedBackRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly, bypassing the setters.
     */
    Long feedBackId;

    String  state;

    String processedBy;

    String content;

    public Long getFeedBackId() {
        return feedBackId;
    }

    public void setFeedBackId(Long feedBackId) {
        this.feedBackId = feedBackId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProcessedBy() {
        return processedBy;
    }

    public void setProcessedBy(String processedBy) {
        this.processedBy = processedBy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
