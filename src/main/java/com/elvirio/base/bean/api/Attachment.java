/*
 * Serializable holder for one file's url, download link and creation time; each getter returns
 * exactly what its setter stored, with no parsing or checks.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * An uploaded or order file: url of the file, download link and creation time.
 */
public class Attachment implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String downloadUrl;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String createTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
