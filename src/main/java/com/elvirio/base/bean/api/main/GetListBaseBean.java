package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * A quotation file of an inquiry (Api2/Inquiry/getListAttach); attach_url is relative.
 */
public class GetListBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attach_url;

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }
}
