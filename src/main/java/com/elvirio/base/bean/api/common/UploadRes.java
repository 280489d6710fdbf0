package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.Attachment;
import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of the uploads: common/upload lists the stored files in attachments,
 * Api2/Uploadfile/Upload gives the relative url of the stored file.
 */
public class UploadRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private String url;
    private List<Attachment> attachments;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
