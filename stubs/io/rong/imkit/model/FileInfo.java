/*
 * Stand-in for RongCloud IM's io.rong.imkit.model.FileInfo: a local file picked for sending.
 */
package io.rong.imkit.model;

import java.io.Serializable;

/** Path and name of a picked file; Serializable, as sets of them travel in Intents. */
public class FileInfo implements Serializable {

    private String filePath;
    private String fileName;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
