package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * One assignment of a task (TaskInfoRes.assignmentList). The app reads none of its fields.
 */
public class Assignment implements Serializable {
    private static final long serialVersionUID = 1L;
}
