package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * Every response extends this. NetUtil treats code 0 and 1 as success and hands any other code,
 * with the message, to the callback's onFailure.
 */
public class BaseRes implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
