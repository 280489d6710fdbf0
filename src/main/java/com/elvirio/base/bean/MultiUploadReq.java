package com.elvirio.base.bean;

import com.elvirio.base.bean.api.BaseReq;

import java.io.File;
import java.util.List;

/**
 * Request of the multipart uploads. NetUtil sends upFile as the file part and mate (the material
 * type) as a header; the other fields are not sent.
 */
public class MultiUploadReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private File upFile;
    private List<File> fileList;
    private String mate;
    private String buyer_id;

    /**
     * The file to send: upFile, or the first file of fileList when only the list was set.
     */
    public File getUpFile() {
        if (upFile == null && fileList != null && !fileList.isEmpty()) {
            return fileList.get(0);
        }
        return upFile;
    }

    public void setUpFile(File upFile) {
        this.upFile = upFile;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public String getMate() {
        return mate;
    }

    public void setMate(String mate) {
        this.mate = mate;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }
}
