/*
 * Wraps the attachment list in a BaseRes subclass whose nested bean carries only a file name and a
 * url for each attachment.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Mall/Inquiry/getListAttach: the attachments of an inquiry.
 */
public class GetListAttachRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned by reference and null until set, so callers check it before iterating.
     */
    private List<GetListAttachBean> data;

    public List<GetListAttachBean> getData() {
        return data;
    }

    public void setData(List<GetListAttachBean> data) {
        this.data = data;
    }

    /**
     * One attachment.
     */
    public static class GetListAttachBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String attach_name;
        /**
         * Held exactly as given; the class adds no host or prefix to it.
         */
        private String attach_url;

        public String getAttach_name() {
            return attach_name;
        }

        public void setAttach_name(String attach_name) {
            this.attach_name = attach_name;
        }

        public String getAttach_url() {
            return attach_url;
        }

        public void setAttach_url(String attach_url) {
            this.attach_url = attach_url;
        }
    }
}
