/*
 * Response wrapper extending BaseRes whose data holds one Uploadfile result, null until set.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

/**
 * 文件上传
 */
public class UploadfileRes extends BaseRes {
    private Uploadfile data;

    public Uploadfile getData() {
        return data;
    }

    public void setData(Uploadfile data) {
        this.data = data;
    }
}
