/*
 * Serializable holder of one task, its parent task and its lists of assignments, executions and
 * attachment urls. Every setter stores its argument as given and every getter returns the stored
 * value or reference, so no field is checked, copied or derived. parentTask is itself a Task, so
 * tasks can form a chain, and serializing one task writes the whole chain plus every Assignment
 * and Execution it reaches.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;
import java.util.List;

/**
 * A task with its parent task, assignments, executions and attachment urls; TaskInfoRes wraps it.
 */
public class Task implements Serializable {
    /**
     * An explicit id lets a serialized task still read back after fields are added, instead of
     * failing on a computed id mismatch.
     */
    private static final long serialVersionUID = 1L;

    private Long taskId;
    /**
     * May be null; nothing here walks the chain, so a caller that follows getParentTask repeatedly
     * must stop at null.
     */
    private Task parentTask;
    /**
     * The Integer fields from here on stay null until set, so code that compares taskState or
     * progress to a number must check for null first to avoid a NullPointerException on unboxing.
     */
    private Integer taskType;
    private String taskName;
    private Integer taskState;
    private String taskContent;
    private Integer progress;
    private Integer priority;
    private Integer score;
    private String scoreReason;
    private String taskResult;
    private String remark;
    /**
     * The planned dates and the times below are kept as raw strings, so ordering or comparing them
     * needs parsing first.
     */
    private String planedStart;
    private String planedEnd;
    private String assignedTo;
    private String createTime;
    private String updatedAt;
    /**
     * Null until set; an empty list and a missing list are different states here.
     */
    private List<Assignment> assignmentList;
    private List<Execution> executionList;
    private List<String> attachmentList;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Task getParentTask() {
        return parentTask;
    }

    public void setParentTask(Task parentTask) {
        this.parentTask = parentTask;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getTaskState() {
        return taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getScoreReason() {
        return scoreReason;
    }

    public void setScoreReason(String scoreReason) {
        this.scoreReason = scoreReason;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlanedStart() {
        return planedStart;
    }

    public void setPlanedStart(String planedStart) {
        this.planedStart = planedStart;
    }

    public String getPlanedEnd() {
        return planedEnd;
    }

    public void setPlanedEnd(String planedEnd) {
        this.planedEnd = planedEnd;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the live list, so changes made through it change this task.
     */
    public List<Assignment> getAssignmentList() {
        return assignmentList;
    }

    public void setAssignmentList(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    public List<Execution> getExecutionList() {
        return executionList;
    }

    public void setExecutionList(List<Execution> executionList) {
        this.executionList = executionList;
    }

    /**
     * The same reference that setAttachmentList stored; no copy is made.
     */
    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
