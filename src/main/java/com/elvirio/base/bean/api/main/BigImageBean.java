package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * An image of a goods in the esproduct list; attach_url is relative to the file host.
 */
public class BigImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attach_url;

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }
}
