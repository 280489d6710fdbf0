/*
 * Topic-package request type that reuses the base TopicListReq unchanged, adding only its serial
 * version.
 */
package com.elvirio.base.bean.api.topic;

public class TopicListReq extends com.elvirio.base.bean.api.TopicListReq { 
	private static final long serialVersionUID = 1L;
}
