/*
 * Response that exposes one Task's fields as its own properties: each getter and setter forwards
 * to the wrapped task, so this class stores no task data of its own. The no-argument constructor
 * creates a fresh Task, while the other constructor adopts the caller's Task by reference, so
 * later setter calls change that same object. Getters therefore read whatever the Task holds at
 * call time.
 */
package com.elvirio.base.bean.api.task;

import com.elvirio.base.bean.api.Assignment;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Execution;
import com.elvirio.base.bean.api.Task;

import java.util.List;

public class TaskInfoRes extends BaseRes{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only in the constructors; if the Task constructor is given null, every accessor below
	 * throws NullPointerException.
	 */
	Task task;

	/**
	 * Although it appears before the constructors, it works like the other accessors and reads
	 * straight from task.
	 */
	public String getRemark() {
		return task.getRemark();
	}

	public void setRemark(String remark) {
		task.setRemark(remark);
	}

	/**
	 * Creating a Task here lets setters be called right after construction without a null check.
	 */
	public TaskInfoRes() {
		task = new Task();
	}

	/**
	 * Stores the reference, not a copy: setters on this response change the caller's Task, and
	 * changes made to that Task show up through these getters.
	 */
	public TaskInfoRes(Task task) {
		this.task = task;
	}

	/**
	 * Returns the Task held as parent, not a wrapped TaskInfoRes.
	 */
	public Task getParentTask() {
		return task.getParentTask();
	}

	public void setParentTask(Task parentTask) {
		task.setParentTask(parentTask);
	}

	public Long getTaskId() {
		return task.getTaskId();
	}

	public void setTaskId(Long taskId) {
		task.setTaskId(taskId);
	}

	public Integer getTaskType() {
		return task.getTaskType();
	}

	public void setTaskType(Integer taskType) {
		task.setTaskType(taskType);
	}

	public String getTaskName() {
		return task.getTaskName();
	}

	public void setTaskName(String taskName) {
		task.setTaskName(taskName);
	}

	public Integer getTaskState() {
		return task.getTaskState();
	}

	public void setTaskState(Integer taskState) {
		task.setTaskState(taskState);
	}

	public String getTaskContent() {
		return task.getTaskContent();
	}

	public void setTaskContent(String taskContent) {
		task.setTaskContent(taskContent);
	}

	public Integer getProgress() {
		return task.getProgress();
	}

	public void setProgress(Integer progress) {
		task.setProgress(progress);
	}

	public Integer getPriority() {
		return task.getPriority();
	}

	public void setPriority(Integer priority) {
		task.setPriority(priority);
	}

	public Integer getScore() {
		return task.getScore();
	}

	public void setScore(Integer score) {
		task.setScore(score);
	}

	public String getScoreReason() {
		return task.getScoreReason();
	}

	public void setScoreReason(String scoreReason) {
		task.setScoreReason(scoreReason);
	}

	public String getTaskResult() {
		return task.getTaskResult();
	}

	public void setTaskResult(String taskResult) {
		task.setTaskResult(taskResult);
	}

	/**
	 * Planned dates travel as strings; this class passes them through without parsing.
	 */
	public String getPlanedStart() {
		return task.getPlanedStart();
	}

	public void setPlanedStart(String planedStart) {
		task.setPlanedStart(planedStart);
	}

	public String getPlanedEnd() {
		return task.getPlanedEnd();
	}

	public void setPlanedEnd(String planedEnd) {
		task.setPlanedEnd(planedEnd);
	}

	public String getAssignedTo() {
		return task.getAssignedTo();
	}

	public void setAssignedTo(String assignedTo) {
		task.setAssignedTo(assignedTo);
	}

	public String getCreateTime() {
		return task.getCreateTime();
	}

	public void setCreateTime(String createTime) {
		task.setCreateTime(createTime);
	}

	public String getUpdatedAt() {
		return task.getUpdatedAt();
	}

	public void setUpdatedAt(String updatedAt) {
		task.setUpdatedAt(updatedAt);
	}

	/**
	 * Whatever list the Task returns is handed back unchanged, with no copy made here.
	 */
	public List<Assignment> getAssignmentList() {
		return task.getAssignmentList();
	}

	public void setAssignmentList(List<Assignment> assignmentList) {
		task.setAssignmentList(assignmentList);
	}

	public List<Execution> getExecutionList() {
		return task.getExecutionList();
	}

	public void setExecutionList(List<Execution> executionList) {
		task.setExecutionList(executionList);
	}

	public List<String> getAttachmentList() {
		return task.getAttachmentList();
	}

	public void setAttachmentList(List<String> attachmentList) {
		task.setAttachmentList(attachmentList);
	}
}
