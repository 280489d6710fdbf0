package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * A generated quotation file; url is relative to the file host.
 */
public class Uploadfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
