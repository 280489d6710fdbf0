/*
 * Subclass of the base TopicListReq in the guest package, adding nothing.
 */
package com.elvirio.base.bean.api.guest;

public class TopicListReq extends com.elvirio.base.bean.api.TopicListReq {
	private static final long serialVersionUID = 1L;
	 
	 
}
