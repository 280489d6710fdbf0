package com.elvirio.base.bean.api;

/**
 * Request of topic/topicList: one page of topics of a type, optionally of one user or matching a
 * keyword; lastGetTime is the actionTime of the previous answer.
 */
public class TopicListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private int type;
    private int page;
    private int pageSize;
    private Long userId;
    private String lastGetTime;
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLastGetTime() {
        return lastGetTime;
    }

    public void setLastGetTime(String lastGetTime) {
        this.lastGetTime = lastGetTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
