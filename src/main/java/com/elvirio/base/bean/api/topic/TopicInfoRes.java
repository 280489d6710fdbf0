/*
 * Response object that wraps one Topic and forwards nearly every property getter and setter
 * straight to it, so the topic's values can be read and written on the response itself as well as
 * through getTopic. The wrapped Topic is the only shared state, and each delegating accessor
 * dereferences it, so it must be non-null before any of them runs. A separate list of posts is
 * held directly on the response and is not part of the Topic.
 */
package com.elvirio.base.bean.api.topic;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Post;
import com.elvirio.base.bean.api.Topic;
import com.elvirio.base.bean.api.UserBasic;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoRes extends BaseRes {
	private static final long serialVersionUID = 1L;

	// 心情本身信息
	private Topic topic;

	/**
	 * Package-private and starts as an empty list, so getPostList returns a non-null list until
	 * setPostList is called with null.
	 */
	List<Post> postList = new ArrayList<Post>();

	public Topic getTopic() {
		return topic;
	}

	/**
	 * Replaces the target of every delegating accessor; passing null makes all of them throw
	 * NullPointerException afterwards.
	 */
	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	/**
	 * Write-only: there is no matching getter here, and the value goes into the wrapped Topic.
	 */
	public void setUserBasic(UserBasic userBasic) {
		topic.setUserBasic(userBasic);
	}

	public String getUserName() {
		return topic.getUserName();
	}

	public void setUserName(String userName) {
		topic.setUserName(userName);
	}

	public Long getUserId() {
		return topic.getUserId();
	}

	public void setUserId(Long userId) {
		topic.setUserId(userId);
	}

	public Integer getSex() {
		return topic.getSex();
	}

	public void setSex(Integer sex) {
		topic.setSex(sex);
	}

	public String getOrganization() {
		return topic.getOrganization();
	}

	public void setOrganization(String organization) {
		topic.setOrganization(organization);
	}

	public String getProfession() {
		return topic.getProfession();
	}

	public void setProfession(String profession) {
		topic.setProfession(profession);
	}

	public String getIntroduction() {
		return topic.getIntroduction();
	}

	public void setIntroduction(String introduction) {
		topic.setIntroduction(introduction);
	}

	/**
	 * Creates an empty Topic so the delegating setters work right away, for example setId and then
	 * setTitle on a fresh response.
	 */
	public TopicInfoRes() {
		this.topic = new Topic();
	}

	/**
	 * Keeps the caller's Topic reference rather than a copy, so later setter calls on this
	 * response also change that Topic object.
	 */
	public TopicInfoRes(Topic topic) {
		this.topic = topic;
	}

	public Long getId() {
		return topic.getId();
	}

	public void setId(Long id) {
		topic.setId(id);
	}

	public String getTitle() {
		return topic.getTitle();
	}

	public void setTitle(String title) {
		topic.setTitle(title);
	}

	public String getSummary() {
		return topic.getSummary();
	}

	public void setSummary(String summary) {
		topic.setSummary(summary);
	}

	public String getContent() {
		return topic.getContent();
	}

	public void setContent(String content) {
		topic.setContent(content);
	}

	public Integer getForwardCount() {
		return topic.getForwardCount();
	}

	public void setForwardCount(Integer forwardCount) {
		topic.setForwardCount(forwardCount);
	}

	public Integer getCommentCount() {
		return topic.getCommentCount();
	}

	public void setCommentCount(Integer commentCount) {
		topic.setCommentCount(commentCount);
	}

	public Integer getPraiseCount() {
		return topic.getPraiseCount();
	}

	public void setPraiseCount(Integer praiseCount) {
		topic.setPraiseCount(praiseCount);
	}

	public Integer getIsPraise() {
		return topic.getIsPraise();
	}

	public void setIsPraise(Integer isPraise) {
		topic.setIsPraise(isPraise);
	}

	public Integer getIsAttention() {
		return topic.getIsAttention();
	}

	public void setIsAttention(Integer isAttention) {
		topic.setIsAttention(isAttention);
	}

	public Integer getType() {
		return topic.getType();
	}

	public void setType(Integer type) {
		topic.setType(type);
	}
	public String getCreateTime() {
    	return topic.getCreateTime();
    }
	public void setCreateTime(String createTime) {
    	topic.setCreateTime(createTime);
	}
	

	public String getAvatar() {
		return topic.getAvatar();
	}

	public void setAvatar(String avatar) {
		topic.setAvatar(avatar);
	}

	public Integer getUserLevel() {
		return topic.getUserLevel();
	}

	public void setUserLevel(Integer userLevel) {
		topic.setUserLevel(userLevel);
	}

	public String getNickName() {
		return topic.getNickName();
	}

	public void setNickName(String nickName) {
		topic.setNickName(nickName);
	}
	
	/**
	 * Returns the live list, so adding to it changes this response's contents.
	 */
	public List<Post> getPostList() {
		return postList;
	}

	public void setPostList(List<Post> postList) {
		this.postList = postList;
	}
	

	public List<String> getImageUrls() {
		return topic.getImageUrls();
	}

	public void setImageUrls(List<String> imageUrls) {
		topic.setImageUrls(imageUrls);
	}
	

	/**
	 * Reads the parent through the wrapped Topic; the response itself keeps no parent field.
	 */
	public Topic getParentTopic() {
		return topic.getParentTopic();
	}

	public void setParentTopic(Topic parentTopic) {
		topic.setParentTopic(parentTopic);
	}
	
	public String getContentUrl() {
		return topic.getContentUrl();
	}

	public void setContentUrl(String contentUrl) {
		topic.setContentUrl(contentUrl);
	}
}
