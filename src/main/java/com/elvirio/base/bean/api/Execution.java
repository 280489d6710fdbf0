package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * One execution record of a task (TaskInfoRes.executionList). The app reads none of its fields.
 */
public class Execution implements Serializable {
    private static final long serialVersionUID = 1L;
}
