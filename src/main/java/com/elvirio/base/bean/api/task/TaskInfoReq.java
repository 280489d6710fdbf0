/*
 * Request that names one task by its Long taskId.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.BaseReq;

public class TaskInfoReq extends BaseReq{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; package-private, so same-package code can assign it directly.
	 */
	Long taskId;

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

}
