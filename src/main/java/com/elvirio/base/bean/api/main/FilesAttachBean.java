package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * An attachment of an inquiry or of an inquiry item: file name, type (extension), url relative to
 * the file host and group (BUYER, INQUIRY).
 */
public class FilesAttachBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attach_name;
    private String attach_type;
    private String attach_url;
    private String attach_group;

    public String getAttach_name() {
        return attach_name;
    }

    public void setAttach_name(String attach_name) {
        this.attach_name = attach_name;
    }

    public String getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(String attach_type) {
        this.attach_type = attach_type;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public String getAttach_group() {
        return attach_group;
    }

    public void setAttach_group(String attach_group) {
        this.attach_group = attach_group;
    }
}
