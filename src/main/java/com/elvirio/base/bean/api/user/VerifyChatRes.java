/*
 * Response bean with a nullable Integer chat flag and a primitive long user id that is 0 until
 * set.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

public class VerifyChatRes extends BaseRes {
	private static final long serialVersionUID = 1L;
    private Integer isChat;
	private long userId;

	public Integer getIsChat() {
		return isChat;
	}

	public void setIsChat(Integer isChat) {
		this.isChat = isChat;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
