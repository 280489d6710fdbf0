/*
 * Topic-package response type that inherits everything from the base TopicListRes and adds only a
 * serial version.
 */
package com.elvirio.base.bean.api.topic;

public class TopicListRes extends com.elvirio.base.bean.api.TopicListRes {
	private static final long serialVersionUID = 1L;
}
