package com.elvirio.base.bean.api;

import java.util.List;

/**
 * Answer of topic/topicList: the page of topics, the server time of the answer and how many
 * topics are new since lastGetTime.
 */
public class TopicListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Topic> topicList;
    private String actionTime;
    private Integer updateCount;

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public Integer getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(Integer updateCount) {
        this.updateCount = updateCount;
    }
}
