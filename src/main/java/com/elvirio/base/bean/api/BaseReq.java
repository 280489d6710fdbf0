package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * Every request body extends this. NetUtil sets lang to "en" on calls that carry the login token,
 * then writes the bean to JSON through its getters.
 */
public class BaseReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
