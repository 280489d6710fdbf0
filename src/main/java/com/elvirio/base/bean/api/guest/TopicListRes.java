/*
 * Subclass of the base TopicListRes in the guest package, adding nothing.
 */
package com.elvirio.base.bean.api.guest;

public class TopicListRes extends com.elvirio.base.bean.api.TopicListRes {
	private static final long serialVersionUID = 1L;
	 
}
