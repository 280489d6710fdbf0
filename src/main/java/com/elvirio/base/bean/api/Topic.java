/*
 * Serializable holder of one topic with its author details, counters, viewer flags and image urls.
 * Author data is held twice, as flat fields (userId, userName, nickName, avatar, sex, userLevel,
 * organization, profession, introduction) and again inside userBasic, and nothing here keeps the
 * two in step. parentTopic points to another Topic, so serialization writes that chain as well.
 * Setters store values and getters return them unchanged.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (note) with its author, counters and images; used by the note lists and by
 * TopicInfoRes. isAttention is 1 when the viewer follows the author.
 */
public class Topic implements Serializable {
    /**
     * A fixed version id keeps serialized topics readable after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an unset id is null rather than 0, and callers must check it before unboxing.
     */
    private Long id;
    private Long userId;
    private String userName;
    private String nickName;
    private String avatar;
    /**
     * sex and userLevel are boxed numbers, and this class holds no mapping from them to names.
     */
    private Integer sex;
    private Integer userLevel;
    private String organization;
    private String profession;
    private String introduction;
    /**
     * May be null, and may differ from the flat author fields above, since each is set separately.
     */
    private UserBasic userBasic;
    private String title;
    private String summary;
    private String content;
    private String contentUrl;
    /**
     * Null until set; getImageUrls returns this same list, so edits through it change the topic.
     */
    private List<String> imageUrls;
    private Integer type;
    private String createTime;
    /**
     * The counters are Integer and stay null until set, so an increment such as praiseCount + 1
     * throws NullPointerException on a topic that never received one.
     */
    private Integer commentCount;
    private Integer forwardCount;
    private Integer praiseCount;
    /**
     * isPraise, isAttention and isDelete are flags held as numbers; test them with
     * Integer.valueOf(1).equals(flag) or check for null, because flag.equals(1) throws when the
     * flag was never set.
     */
    private Integer isPraise;
    private Integer isAttention;
    private Integer isDelete;
    /**
     * Another Topic, null when there is none; serializing a topic writes its parent and, in turn,
     * the parent's own parentTopic.
     */
    private Topic parentTopic;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public UserBasic getUserBasic() {
        return userBasic;
    }

    public void setUserBasic(UserBasic userBasic) {
        this.userBasic = userBasic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
    }

    public Integer getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(Integer isAttention) {
        this.isAttention = isAttention;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Returns the stored object itself, so changing it changes the parent seen through every
     * reference to this topic.
     */
    public Topic getParentTopic() {
        return parentTopic;
    }

    public void setParentTopic(Topic parentTopic) {
        this.parentTopic = parentTopic;
    }
}
